/*
 * Turns a FreeMarker HTML template and a data map into a PDF temp file. The template is first
 * rendered to a string, which Flying Saucer's ITextRenderer then lays out and writes, with a font
 * registered from FONT_PATH. Template errors propagate as the declared IOException or
 * TemplateException before any file exists. Rendering errors after the temp file is created delete
 * that file and are rethrown as RuntimeException.
 */
package com.eltavel.nursingcarenewserver.utils;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.xhtmlrenderer.pdf.ITextRenderer;

public class HtmlToPdfUtil {
    private static final String FONT_PATH = "template/SimSun.ttc";  // 字体文件路径

    public static File generatePdf(File templateFile, Map<String, Object> data) throws IOException, TemplateException {
        // 1. 使用FreeMarker渲染HTML模板
        String htmlContent = renderHtmlTemplate(templateFile, data);

        // 2. 使用Flying Saucer将HTML转PDF
        File tempFile = File.createTempFile("contract-", ".pdf");
        // The caller owns the returned file and must delete it. Try-with-resources closes the
        // stream after finishPDF has written the end of the document.
        try (OutputStream outputStream = new FileOutputStream(tempFile)) {
            ITextRenderer renderer = new ITextRenderer();

            // 关键配置
            renderer.setScaleToFit(true); // 启用自动缩放
            // The font is registered with the Identity-H encoding and is not embedded (false). If
            // the file cannot be read, the catch below deletes the temp file.
            renderer.getFontResolver().addFont(FONT_PATH, "Identity-H", false); // 加载字体文件

            // 输出PDF
            renderer.setDocumentFromString(htmlContent);
            // Layout has to run after the document is set and before createPDF, which writes the
            // computed layout.
            renderer.layout();
            renderer.createPDF(outputStream, false); // 暂不结束文档，由finishPDF结束
            renderer.finishPDF();
            return tempFile;
        } catch (Exception e) {
            // The partial file is removed so that a failed conversion leaves nothing behind, and
            // the cause is wrapped rather than lost.
            tempFile.delete();
            throw new RuntimeException(e);
        }
    }

    /**
     * 渲染FreeMarker模板生成HTML字符串
     */
    private static String renderHtmlTemplate(File templateFile, Map<String, Object> data) throws IOException, TemplateException {
        // A fresh Configuration is built on each call and nothing is cached, so every call parses
        // the template again.
        Configuration cfg = new Configuration(freemarker.template.Configuration.VERSION_2_3_28);
        cfg.setDefaultEncoding("UTF-8");

        // 从文件直接加载模板

        StringWriter writer = new StringWriter();
        // The template is read as UTF-8 whatever the platform default charset; setDefaultEncoding
        // does not apply to a Reader passed in directly.
        try (Reader reader = new FileReader(templateFile, StandardCharsets.UTF_8)) {
            // The name only labels the template in FreeMarker's messages; the content comes
            // entirely from the reader.
            Template template = new Template("dynamicTemplate", reader, cfg);
            template.process(data, writer);
        }
        return writer.toString();
    }
}
