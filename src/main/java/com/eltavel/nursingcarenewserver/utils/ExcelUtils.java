/*
 * Sends a list of @Excel-annotated objects to the HTTP response as an .xls download. easypoi
 * builds the workbook from pojoClass and the list, the download headers are set, and the workbook
 * is written to the servlet output stream.
 */
package com.eltavel.nursingcarenewserver.utils;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * Excel 导出工具(easypoi)，按实体类上的 @Excel 注解导出
 */
public class ExcelUtils {

    /**
     * 导出 Excel(.xls) 到响应流
     *
     * @param list      数据
     * @param title     表头标题
     * @param sheetName sheet 名称
     * @param pojoClass 带 @Excel 注解的实体类
     * @param fileName  下载文件名(不含后缀)
     * @param response  响应
     */
    public static void exportExcel(List<?> list, String title, String sheetName, Class<?> pojoClass,
                                   String fileName, HttpServletResponse response) throws IOException {
        // try-with-resources closes the workbook after the write, including when writing throws.
        try (Workbook workbook = ExcelExportUtil.exportExcel(new ExportParams(title, sheetName), pojoClass, list)) {
            // Headers are set before any byte is written, because they can no longer change once
            // the response is committed.
            response.setCharacterEncoding("UTF-8");
            response.setContentType("application/vnd.ms-excel");
            response.setHeader("Content-Disposition",
                    "attachment;filename=" + URLEncoder.encode(fileName + ".xls", "UTF-8"));
            workbook.write(response.getOutputStream());
        }
    }
}
