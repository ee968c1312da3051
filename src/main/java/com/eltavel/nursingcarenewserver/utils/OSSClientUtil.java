/*
 * Wraps Aliyun OSS for uploading, downloading, building addresses and folder-like operations. All
 * of it runs through static methods over a static endpoint, a static key pair and a per-thread
 * bucket name. The Spring-injected setEndpoint is the only instance member; it overwrites the
 * static endpoint when the bean is created, so calls made before that use the default. Each
 * operation builds its own client. uploadFile and checkImgScale chain a size check, random naming,
 * the upload and URL building into a JSON result string, while the other methods return names,
 * ETags, URLs or bytes directly.
 */
package com.eltavel.nursingcarenewserver.utils;

import com.aliyun.oss.OSS;
import com.aliyun.oss.OSSClient;
import com.aliyun.oss.OSSClientBuilder;
import com.aliyun.oss.model.GetObjectRequest;
import com.aliyun.oss.model.OSSObject;
import com.aliyun.oss.model.ObjectMetadata;
import com.aliyun.oss.model.PutObjectResult;
import com.eltavel.nursingcarenewserver.common.execption.BusinessException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.FileNameMap;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * Static helpers over a bucketName kept per thread. setBucketName changes the target of later
 * calls in the calling thread only; uploadFile switches it for its own call.
 */
@Component
public class OSSClientUtil {

	private static final Log log = LogFactory.getLog(OSSClientUtil.class);

	// 阿里云API的外网域名
	private static String endpoint = "https://oss-cn-beijing.aliyuncs.com";
	@Value("${configs.ossEndpoint:https://oss-cn-beijing.aliyuncs.com}")
	public void setEndpoint(String endpoint) { OSSClientUtil.endpoint = endpoint; }
	// 阿里云API的密钥Access Key ID
	private static String accessKeyId = "YOUR_ACCESS_KEY_ID";
	// 阿里云API的密钥Access Key Secret
	private static String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
	// 阿里云API的bucket名称
	private static final ThreadLocal<String> bucketName = ThreadLocal.withInitial(() -> "cdn2019");
	/**
	 * A shared Jackson mapper that turns the result maps below into JSON strings.
	 */
	private static ObjectMapper om = new ObjectMapper();

	private static String uploadImg2Oss(MultipartFile file) throws BusinessException {
		// The limit is 1048576 bytes. Exactly 1 MB passes, and one byte more is rejected.
		if (file.getSize() > 1024 * 1024 * 1) {
			throw new BusinessException("上传图片大小不能超过1M！");
		}
		String originalFilename = file.getOriginalFilename();
		// The extension is taken from the last dot and lowercased, so Photo.JPG gives .jpg. A name
		// with no dot makes substring(-1) throw.
		String substring = originalFilename.substring(originalFilename.lastIndexOf(".")).toLowerCase();
		SecureRandom random = new SecureRandom();
		// The random value is added to the millisecond clock, not appended: a clock of 5000 and a
		// random 42 give the name 5042.jpg.
		long i = random.nextInt(10000) + System.currentTimeMillis();

		String name = i + "" + substring;
		try {
			InputStream inputStream = file.getInputStream();
			uploadFile2OSS(inputStream, name);
		} catch (Exception e) {
			// Upload errors are only logged here, and the generated name is returned either way.
			log.error(e.getMessage(), e);
		}
		return name;
	}

	/**
	 * 上传电子章
	 *
	 * @param file 图片文件
	 * @param path 保存路径前缀
	 * @return 保存在oss里面的文件名
	 * @throws BusinessException 图片超过1M
	 */
	public static String uploadStamp(MultipartFile file, String path) throws BusinessException {
		if (file.getSize() > 1024 * 1024 * 1) {
			throw new BusinessException("上传图片大小不能超过1M！");
		}
		String originalFilename = file.getOriginalFilename();
		String substring = originalFilename.substring(originalFilename.lastIndexOf(".")).toLowerCase();
		SecureRandom random = new SecureRandom();

		// Unlike uploadImg2Oss, the parts are joined as text: path seal/, random 42 and clock 5000
		// give seal/425000.png.
		String name = path + random.nextInt(10000) + System.currentTimeMillis() + substring;
		try {
			InputStream inputStream = file.getInputStream();
			uploadFile2OSS(inputStream, name);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		return name;
	}

	public static String getImgUrl(String fileUrl) {
		if (!StringUtils.isBlank(fileUrl)) {
			// Only the last path segment is kept as the object key, so a/b/c.png becomes c.png,
			// which is then looked up in the current thread's bucket.
			String[] split = fileUrl.split("/");
			return getUrl(split[split.length - 1]);
		}
		return null;
	}

	/**
	 * 上传输入流到阿里云OSS
	 *
	 * @param instream 文件输入流
	 * @param fileName 保存在oss里面的文件名
	 * @return 上传结果的ETag
	 */
	public static String uploadFile2OSS(InputStream instream, String fileName) {
		String ret = "";
		// 创建OSSClient实例。
		OSSClient ossClient = new OSSClient(endpoint, accessKeyId, accessKeySecret);
		try {
			ObjectMetadata objectMetadata = new ObjectMetadata();
			// The content length is whatever available() reports for this stream at this moment.
			objectMetadata.setContentLength(instream.available());
			objectMetadata.setCacheControl("no-cache");
			objectMetadata.setHeader("Pragma", "no-cache");
			// The content type is guessed from the extension of the file name through
			// getcontentType.
			objectMetadata.setContentType(getcontentType(fileName));
			objectMetadata.setContentDisposition("inline;filename=" + fileName);
			log.info(instream.available());
			// 上传文件
			PutObjectResult putResult = ossClient.putObject(bucketName.get(), fileName, instream, objectMetadata);
			ret = putResult.getETag();
		} catch (IOException e) {
			log.error(e.getMessage(), e);
		} finally {
			try {
				if (instream != null) {
					instream.close();
				}
			} catch (IOException e) {
				log.error(e.getMessage(), e);
			}
			// 关闭OSSClient。
			ossClient.shutdown();
		}
		return ret;
	}

	/**
	 * 上传文件到阿里云OSS
	 *
	 * @param file     文件
	 * @param fileName 保存在oss里面的文件名
	 * @return 文件访问地址
	 */
	public static String uploadFile2OSS(File file, String fileName) {
		String ret = "";
		OSSClient ossClient = new OSSClient(endpoint, accessKeyId, accessKeySecret);
		try {
			ObjectMetadata objectMetadata = new ObjectMetadata();
			objectMetadata.setContentLength(file.length());
			objectMetadata.setCacheControl("no-cache");
			objectMetadata.setHeader("Pragma", "no-cache");
			objectMetadata.setContentType(getcontentType(fileName));
			objectMetadata.setContentDisposition("inline;filename=" + fileName);
			// 上传文件
			ossClient.putObject(bucketName.get(), fileName, file, objectMetadata);
			// The address names the bucket the file went to. Any failure leaves "".
			ret = "https://" + bucketName.get() + ".oss-cn-beijing.aliyuncs.com/" + fileName;
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		} finally {
			ossClient.shutdown();
		}
		return ret;
	}

	/**
	 * Callers pass whole file names despite the parameter name, and the JDK file-name map goes by
	 * the extension: a.png maps to image/png. An unknown or missing extension falls back to
	 * text/plain.
	 */
	public static String getcontentType(String filenameExtension) {
		FileNameMap fileNameMap = URLConnection.getFileNameMap();
		String type = fileNameMap.getContentTypeFor(filenameExtension);
		if (StringUtils.isBlank(type)) {
			return "text/plain";
		}
		return type;
	}

	/**
	 * 获取临时地址方法
	 *
	 * @param key 保存在oss里面的文件名
	 * @return 不带签名参数的访问地址
	 */
	public static String getUrl(String key) {
		OSSClient ossClient = new OSSClient(endpoint, accessKeyId, accessKeySecret);
		// Ten years is 315360000000 milliseconds, which is beyond int range, so the 3600L literal
		// keeps the product in long arithmetic.
		Date expiration = new Date(System.currentTimeMillis() + 3600L * 1000 * 24 * 365 * 10);
		URL url = ossClient.generatePresignedUrl(bucketName.get(), key, expiration);
		ossClient.shutdown();
		if (url != null) {
			// The URL is rebuilt from protocol, host and path only, which drops the query string
			// that carries the signature and expiry.
			return url.getProtocol() + "://" + url.getHost() + url.getPath();
		}
		return null;
	}

	/**
	 * 获取地址方法
	 *
	 * @param hostUrl     访问域名
	 * @param ossFileName 保存在oss里面的文件名
	 * @return 访问地址
	 */
	public static String getViewUrl(String hostUrl, String ossFileName) {
		// This is plain concatenation with no separator, so the host must end with a slash or the
		// file name must start with one.
		return "https://" + hostUrl + ossFileName;
	}

	public static String checkImgScale(int widthCheck, int heightCheck, MultipartFile file) {
		try (InputStream inputStream = file.getInputStream()) {
			// ImageIO.read returns null for unreadable formats: such a file counts as a mismatch.
			BufferedImage sourceImg = ImageIO.read(inputStream);
			// Dimensions must match exactly: an 800 by 600 image passes only for checks of 800 and
			// 600.
			float width = sourceImg == null ? -1 : sourceImg.getWidth();
			float height = sourceImg == null ? -1 : sourceImg.getHeight();
			if (width != widthCheck || height != heightCheck) {
				Map<String, Object> resultMap = new HashMap<String, Object>();
				resultMap.put("code", -1);
				resultMap.put("msg", "failed");
				resultMap.put("data", null);
				// The mismatch result has the same code, msg and data shape as uploadFile's
				// result. A read error returns null instead.
				return om.writeValueAsString(resultMap);
			} else {
				// This uploads to the "hxdoctor" bucket.
				return uploadFile(file, "hxdoctor");
			}
		} catch (IOException e) {
			log.error(e.getMessage(), e);
		}
		return null;
	}

	public static String uploadFile(MultipartFile file, String bucket) {
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {
			// 切换bucket
			setBucketName(bucket);
			log.info("------------upload file-------name:" + file.getOriginalFilename() + " size:" + file.getSize());
			String fileName = uploadImg2Oss(file);
			String url = getUrl(fileName);
			resultMap.put("code", 0);
			resultMap.put("msg", "sucess");
			Map<String, Object> dataMap = new HashMap<String, Object>();
			dataMap.put("src", url);
			dataMap.put("title", fileName);
			resultMap.put("data", dataMap);
			// The success shape is code 0, with data holding src, the unsigned URL from getUrl,
			// and title, the generated object name.
			return om.writeValueAsString(resultMap);
		} catch (Exception e) {
			log.error("上传图片失败", e);
			resultMap.put("code", -1);
			// Failures such as the size limit or a file name with no extension end here with code
			// -1, with the exception message appended to msg.
			resultMap.put("msg", "imageUploadFailed" + e.getMessage());
			String json = "";
			try {
				json = om.writeValueAsString(resultMap);
			} catch (JsonProcessingException e1) {
				// ignore
			}
			// If this serialization also fails, the empty string is returned.
			return json;
		} finally {
			// remove resets the thread to the initial default bucket, not to any bucket the caller
			// had set before this call.
			OSSClientUtil.bucketName.remove();
		}
	}

	public static byte[] downloadLocal(String fileName) {
		OSSClient ossClient = new OSSClient(endpoint, accessKeyId, accessKeySecret);
		try {
			// The object is read from the current thread's bucket and buffered whole in memory;
			// copyToByteArray closes the stream.
			OSSObject ossObject = ossClient.getObject(new GetObjectRequest(bucketName.get(), fileName));
			InputStream is = ossObject.getObjectContent();
			return FileCopyUtils.copyToByteArray(is);
		} catch (Exception e) {
			log.error("下载文件失败", e);
			// Any failure is logged and rethrown unchecked, and the client is still shut down in
			// finally.
			throw new RuntimeException(e);
		} finally {
			ossClient.shutdown();
		}
	}

	/**
	 * 文件下载
	 * @param objectName 保存在oss里面的文件名
	 * @return 下载到的临时文件
	 */
	public static File downloadFile(String objectName) {
		OSS ossClient = new OSSClientBuilder().build(endpoint, accessKeyId, accessKeySecret);

		try {
			// 创建临时文件
			File tempFile = File.createTempFile("template-", ".html");

			// 下载文件
			ossClient.getObject(new GetObjectRequest(bucketName.get(), objectName), tempFile);
			return tempFile;

		} catch (IOException e) {
			e.printStackTrace();
			// Only IOException is wrapped here. Other runtime exceptions propagate as they are,
			// and the client is shut down either way.
			throw new RuntimeException("从OSS下载文件失败", e);
		} finally {
			ossClient.shutdown();
		}
	}

	public static String getBucketName() {
		return bucketName.get();
	}

	public static void setBucketName(String bucketName) {
		OSSClientUtil.bucketName.set(bucketName);
	}

	/**
	 * 创建virtual-folder
	 * 给定objectName，以反斜杠(/)结尾
	 */
	public static void createFolder(String objectName ) {
		OSSClient client = getNewClient();
		ObjectMetadata objectMeta = new ObjectMetadata();
		//虚拟目录其实是以空内容结尾的对象
		byte[] buffer = new byte[0];
		ByteArrayInputStream in = new ByteArrayInputStream(buffer);
		//设置输入流长度为0
		objectMeta.setContentLength(0);
		try {
			client.putObject(bucketName.get(), objectName, in, objectMeta);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				log.error("ERROR", e);
			}
		}

	}

	/**
	 * 删除virtual-folder
	 * 给定objectName，以反斜杠(/)结尾
	 */
	public static void deleteFolder(String objectName ) {
		OSSClient client = getNewClient();

		// Existence is checked first, so a missing key is only reported on standard output.
		// deleteObject removes that single key, not the objects stored under it as a prefix.
		boolean isObjectExist = client.doesObjectExist(bucketName.get(), objectName);

		System.out.println("rs:" + isObjectExist);

		if (isObjectExist) {
			System.out.println("存在,可以删除");
			client.deleteObject(bucketName.get(), objectName);
		} else {
			System.out.println("文件夹不存在，无法删除！");
		}

	}

	//创建并获得新的OSSClient
	public static OSSClient getNewClient(){
		// Each call builds a new client from the current static endpoint and keys, and the caller
		// is responsible for shutting it down.
		return new OSSClient(endpoint, accessKeyId, accessKeySecret);
	}


}
