/*
 * Tests package categories and nursing packages through their admin and patient endpoints.
 * category and product build fixtures through the API, while materialPackage inserts consumable
 * packages straight into the tables so that subitems point at real materials. product always saves
 * two subitems, one at the given price and one at 150, plus revisit doctor 51 and two organs with
 * pool doctors 61 and 62. listed posts to the admin list with extra key/value filters and keeps
 * one field per row. Tests assert on the returned JSON and on the product, subitem, doctor,
 * doctor-pool and hospital-registration tables.
 */
package com.eltavel.nursingcarenewserver.catalog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * Package categories and nursing packages, admin and patient side.
 */
class ProductTest extends CatalogApi {

    private static final String C = "/api/v1/product-category/";
    private static final String P = "/api/v1/product/";

    /** A new category: its id and viewId. */
    private Object[] category(String name, int home) {
        // The save's data is the new category id, and the view id is read back from the table.
        Long id = Long.valueOf(ok(send(C + "saveProductCategory", Map.of("name", name, "url", "u", "isDisplayedHome", home))));
        return new Object[] {id, text("SELECT view_id FROM product_category WHERE id = ?", id)};
    }

    private long materialPackage(String name, String item) {
        // The view id is the app code plus the name, which stays unique across tests and lets the
        // next line find the generated id.
        jdbc.update("INSERT INTO material_package (view_id, app_code, name) VALUES (?, ?, ?)", app + name, app, name);
        long id = id("SELECT id FROM material_package WHERE view_id = ?", app + name);
        // Each package gets one item with quantity 2, and the patient detail test reads that item
        // name back.
        jdbc.update("INSERT INTO material_item (material_package_id, name, quantity) VALUES (?, ?, 2)", id, item);
        return id;
    }

    /**
     * Every subitem uses specification 1, with serviceTimes equal to the value id, so value 3
     * gives the name "3次" and 3 service times.
     */
    private static Map<String, Object> subitem(long material, long value, int price) {
        return Map.of("materialId", material, "materialName", "m" + material, "specificationId", 1, "specificationName", "次数",
                "specificationValueId", value, "specificationValueName", value + "次", "serviceTimes", (int) value, "price", price);
    }

    /**
     * One organ with a single pool doctor who belongs to that same organ.
     */
    private Map<String, Object> organ(int organ, long doctorId) {
        return Map.of("organId", organ, "organName", "院" + organ, "productDoctorVoList",
                List.of(Map.of("doctorId", doctorId, "doctorOrganId", organ, "doctorOrganName", "院" + organ, "appCode", app)));
    }

    /**
     * The revisit flag is on with doctor 51, and the two organs are this organ and the next one.
     * Tests assert these exact ids.
     */
    private Map<String, Object> productBody(Object categoryId, String name, List<Map<String, Object>> subitems) {
        return Map.of("saveProductDataVo", Map.of("productCategoryId", categoryId, "productName", name, "productImage", "i", "formServiceName", "表单"),
                "saveProductSubitemVoList", subitems,
                "saveProductDoctorVo", Map.of("isOpenRevisit", 1, "doctors", List.of(Map.of("doctorId", 51, "doctorName", "张", "portrait", "p",
                        "doctorDeptId", 2, "doctorDeptName", "内科", "doctorOrganId", organId, "doctorOrganName", "院", "profession", "主治"))),
                "organVoList", List.of(organ(organId, 61), organ(organId + 1, 62)));
    }

    /** Saves a package of two subitems (priced low and 150) in the category; its viewId. */
    private String product(Object categoryId, String name, int low) {
        // The material names are derived from the product name, so two products in one test do not
        // collide.
        long m1 = materialPackage(name + "1", "纱布");
        long m2 = materialPackage(name + "2", "碘伏");
        ok(send(P + "saveProduct", productBody(categoryId, name, List.of(subitem(m1, 1, low), subitem(m2, 3, 150)))));
        return text("SELECT view_id FROM product WHERE name = ? AND app_code = ?", name, app);
    }

    /**
     * more is read as alternating keys and values, so ("organId", "700001") adds an organ filter.
     * The map is copied into a HashMap because Map.of cannot be changed.
     */
    private List<Object> listed(Object categoryViewId, String key, Object... more) {
        Map<String, Object> body = new java.util.HashMap<>(Map.of("productCategoryViewId", categoryViewId));
        for (int i = 0; i < more.length; i += 2) {
            body.put((String) more[i], more[i + 1]);
        }
        return rows(ok(send(P + "selectListProduct", body))).stream().map(p -> p.get(key)).collect(Collectors.toList());
    }

    @Test
    void categoriesAreCreatedInSequenceEditedReorderedAndListed() {
        Object[] a = category(app + "A", 1);
        Object[] b = category(app + "B", 0);
        refused(send(C + "saveProductCategory", Map.of("name", app + "A", "url", "u", "isDisplayedHome", 1)), "分类名已存在，请重新输入");
        // A new category gets a larger sequence than the ones saved before it.
        assertTrue(id("SELECT sequence FROM product_category WHERE id = ?", b[0]) > id("SELECT sequence FROM product_category WHERE id = ?", a[0]));
        // another app code's category of the same name is neither a clash nor listed here
        jdbc.update("INSERT INTO product_category (view_id, name, app_code) VALUES (?, ?, ?)", "X" + app, app + "A", "X" + app);

        ok(send(C + "updateProductCategory", Map.of("viewId", b[1], "name", app + "B2", "url", "u2", "isDisplayedHome", 1)));
        refused(send(C + "updateProductCategory", Map.of("viewId", b[1], "name", app + "A", "url", "u3", "isDisplayedHome", 1)), "分类名已存在，请重新输入");
        // The icon column stores the url field. It still reads "u2", so the refused rename wrote
        // nothing.
        assertEquals(List.of("u2"), col("SELECT icon FROM product_category WHERE id = ?", b[0]));

        // Posting b before a makes B2's sequence 0 and A's sequence 1, as the management list
        // shows below, so a category's place in the list sets its sequence.
        ok(send(C + "sequenceProductCategory", Map.of("productCategoryIds", List.of(b[0], a[0]))));
        // Gives A one product, so its productNum is 1 while B2's is 0.
        product(a[0], app + "P", 80);
        assertEquals(List.of(List.of(app + "B2", 0, 0), List.of(app + "A", 1, 1)), rows(ok(read(C + "getListProductCategoryManagement"))).stream()
                .map(c -> List.of(c.get("name"), c.get("sequence"), c.get("productNum"))).collect(Collectors.toList()));
        // The patient list follows the same sequence. It leaves out the other app code's category
        // of the same name and includes B2, whose home flag was set to 1 by the update.
        assertEquals(List.of(app + "B2", app + "A"), rows(ok(read(C + "getListProductCategoryPatient"))).stream()
                .map(c -> c.get("name")).collect(Collectors.toList()));
    }

    @Test
    void productIsSavedWithSubitemsRevisitDoctorsAndOrgansAndItsNameIsUnique() {
        Object category = category(app + "C", 1)[0];
        String viewId = product(category, app + "P", 80);
        // The product price 230.00 is the sum of its subitems (80 + 150), and is_marketable starts
        // at 1.
        assertEquals(Map.of("price", new BigDecimal("230.00"), "is_open_revisit", 1, "is_marketable", 1, "product_category_id", category),
                jdbc.queryForMap("SELECT price, is_open_revisit, is_marketable, product_category_id FROM product WHERE view_id = ?", viewId));
        assertEquals(2L, id("SELECT COUNT(*) FROM product_subitem s JOIN product p ON p.id = s.product_id WHERE p.view_id = ?", viewId));
        // product_doctor and product_doctor_pool are keyed by the product's view id, whereas
        // product_subitem is keyed by product.id.
        assertEquals(List.of(51L), col("SELECT doctor_id FROM product_doctor WHERE product_id = ?", viewId));
        assertEquals(List.of(61L, 62L), col("SELECT doctor_id FROM product_doctor_pool WHERE product_id = ? ORDER BY 1", viewId));
        assertEquals(List.of(organId, organId + 1), col("SELECT organ_id FROM product_hospital_reg WHERE product_view_id = ? ORDER BY 1", viewId));

        // The second save is refused even with a different subitem list, and the count that
        // follows shows that no second product row was kept.
        refused(send(P + "saveProduct", productBody(category, app + "P", List.of(subitem(1, 1, 1)))), "套餐名已存在,请重新输入");
        assertEquals(1L, id("SELECT COUNT(*) FROM product WHERE name = ?", app + "P"));
    }

    @Test
    void adminListShowsLowestPriceSalesAndProceedsPinnedFirstAndPerOrgan() {
        Object[] category = category(app + "L", 1);
        String first = product(category[0], app + "P1", 80);
        String second = product(category[0], app + "P2", 60);
        long firstId = id("SELECT id FROM product WHERE view_id = ?", first);
        // Ordered by price, so index 0 is the 80 subitem and index 1 the 150 one.
        List<Object> subitems = col("SELECT id FROM product_subitem WHERE product_id = ? ORDER BY price", firstId);
        // a refunded order (status 40) counts for neither sales nor proceeds
        for (Object[] order : new Object[][] {{subitems.get(0), 1}, {subitems.get(1), 2}, {subitems.get(1), 40}}) {
            jdbc.update("INSERT INTO orders (view_id, product_id, product_subitem_id, status) VALUES (?, ?, ?, ?)", app, firstId, order[0], order[1]);
        }
        ok(send(P + "topProduct", Map.of("productViewId", first, "top", 1)));
        // An unknown view id in the list does not fail the call, and only the real product becomes
        // unmarketable.
        ok(send(P + "marketableProduct", Map.of("productViewIds", List.of(second, "no-such-product"), "marketable", 0)));

        List<Map<String, Object>> list = rows(ok(send(P + "selectListProduct", Map.of("productCategoryViewId", category[1], "organId", "" + organId))));
        // The pinned product is listed first. Its price column shows the lowest subitem price
        // (80), not the product total of 230. The unsold, unmarketable second product shows 0
        // sales and 0 proceeds.
        assertEquals(List.of(List.of(first, 1, 1, 80.0, 2, 230.0, 1), List.of(second, 0, 0, 60.0, 0, 0.0, 1)), list.stream()
                .map(p -> List.of(p.get("productViewId"), p.get("top"), p.get("marketable"), num(p.get("price")),
                        p.get("salesVolume"), num(p.get("proceeds")), p.get("isMore"))).collect(Collectors.toList()));
        // organId + 7 has no registration for either product, so the list is empty. The organ
        // filter is passed as a string here.
        assertEquals(List.of(), listed(category[1], "productViewId", "organId", "" + (organId + 7)));
        // The search matches part of the name, so "P2" finds only the second product.
        assertEquals(List.of(second), listed(category[1], "productViewId", "search", "P2"));
    }

    @Test
    void editReplacesSubitemsDoctorsAndOrgansWhileOldOrdersKeepTheirSubitem() {
        Object category = category(app + "E", 1)[0];
        Object[] other = category(app + "E2", 1);
        String viewId = product(category, app + "P", 80);
        product(category, app + "Q", 70);
        long productId = id("SELECT id FROM product WHERE view_id = ?", viewId);
        // Inserts one order on the product's lowest-id subitem before the edit.
        jdbc.update("INSERT INTO orders (view_id, product_id, product_subitem_id, status) SELECT ?, ?, MIN(id), 1 FROM product_subitem WHERE product_id = ?", app, productId, productId);
        // Set unmarketable before the edit; afterwards is_marketable reads 1 again, so the update
        // resets it.
        ok(send(P + "marketableProduct", Map.of("productViewIds", List.of(viewId), "marketable", 0)));

        Map<String, Object> data = Map.of("productViewId", viewId, "productName", app + "P2", "productCategoryId", other[0], "formServiceId", 8, "formServiceName", "表单2");
        // The edit moves the product to the other category, replaces both subitems with one at
        // 170, turns revisit off, and replaces the organs with organId + 2 and pool doctor 63.
        ok(send(P + "updateProduct", Map.of("updateProductDataVo", data, "updateProductSubitemVoList", List.of(subitem(1, 5, 170)),
                "saveProductDoctorVo", Map.of("isOpenRevisit", 0), "organRegVoList", List.of(organ(organId + 2, 63)))));

        assertEquals(Map.of("name", app + "P2", "price", new BigDecimal("170.00"), "is_open_revisit", 0, "is_marketable", 1, "product_category_id", other[0]),
                jdbc.queryForMap("SELECT name, price, is_open_revisit, is_marketable, product_category_id FROM product WHERE id = ?", productId));
        // The old subitems are soft-deleted, and only the new one still has deleted = 0.
        assertEquals(List.of(new BigDecimal("170.00")), col("SELECT price FROM product_subitem WHERE product_id = ? AND deleted = 0", productId));
        // With revisit off, no product_doctor rows remain.
        assertEquals(List.of(), col("SELECT id FROM product_doctor WHERE product_id = ?", viewId));
        assertEquals(List.of(63L), col("SELECT doctor_id FROM product_doctor_pool WHERE product_id = ?", viewId));
        assertEquals(List.of(organId + 2), col("SELECT organ_id FROM product_hospital_reg WHERE product_view_id = ?", viewId));
        // the old order's subitem is replaced, yet still priced in the proceeds
        assertEquals(List.of(80.0), listed(other[1], "proceeds").stream().map(CatalogApi::num).collect(Collectors.toList()));

        // Renaming onto product Q's name is refused.
        refused(send(P + "updateProduct", Map.of("updateProductDataVo", Map.of("productViewId", viewId, "productName", app + "Q"),
                "updateProductSubitemVoList", List.of(), "saveProductDoctorVo", Map.of("isOpenRevisit", 0))), "套餐名已存在,请重新输入");
        // an edit without a revisit flag leaves revisit as it was
        ok(send(P + "updateProduct", Map.of("updateProductDataVo", Map.of("productViewId", viewId, "productName", app + "P3"),
                "updateProductSubitemVoList", List.of(subitem(1, 5, 170)), "saveProductDoctorVo", Map.of(), "organRegVoList", List.of(organ(organId + 2, 63)))));
        // The flag is still 0, and the rename to P3 in the same call succeeded.
        assertEquals(0, col("SELECT is_open_revisit FROM product WHERE id = ?", productId).get(0));
    }

    @Test
    @SuppressWarnings("unchecked")
    void detailHoldsDataRevisitDoctorsMaterialsSpecificationSubitemsAndOrgans() {
        String viewId = product(category(app + "D", 1)[0], app + "P", 80);
        Map<String, Object> detail = ok(read(P + "detailProduct?viewId=" + viewId));

        Map<String, Object> data = (Map<String, Object>) detail.get("detailProductDataDto");
        // The category name is resolved from the id, and the product is marketable.
        assertEquals(List.of(app + "P", app + "D", 1, "表单"), List.of(data.get("productName"), data.get("productCategoryName"), data.get("isMarketable"), data.get("formServiceName")));
        assertEquals(51, rows(((Map<String, Object>) detail.get("detailProductDoctorDto")).get("productDoctors")).get(0).get("doctorId"));
        // One material package per subitem, and two specification values (1 and 3) across the
        // subitems.
        assertEquals(2, rows(detail.get("detailProductMaterialPackageDtoList")).size());
        assertEquals(2, rows(((Map<String, Object>) detail.get("detailProductSpecificationDto")).get("detailProductSpecificationValueDtoList")).size());
        // Sorted because the order of the subitems is not asserted.
        assertEquals(List.of(80.0, 150.0), rows(detail.get("detailProductSubitemDtoList")).stream().map(s -> num(s.get("price"))).sorted().collect(Collectors.toList()));
        assertEquals(List.of(organId, organId + 1), rows(detail.get("productRegOrganDtoList")).stream().map(o -> o.get("organId")).sorted().collect(Collectors.toList()));
    }

    @Test
    void deletedProductLeavesWithItsRowsAndFreesItsCategory() {
        Object[] category = category(app + "X", 1);
        String viewId = product(category[0], app + "P", 80);
        // A category that still holds a product cannot be deleted.
        refused(send(C + "deleteProductCategory", Map.of("viewId", category[1])), "请先移除分类中的套餐再删除分类");

        ok(send(P + "deleteProduct", Map.of("viewId", viewId)));
        // The product is soft-deleted: its row stays, with deleted set to 1.
        assertEquals(1L, id("SELECT deleted FROM product WHERE view_id = ?", viewId));
        // The sum of the four counts is 0: the subitems are soft-deleted, and the doctor, pool and
        // registration rows are removed.
        assertEquals(0L, id("SELECT (SELECT COUNT(*) FROM product_subitem s JOIN product p ON p.id = s.product_id WHERE p.view_id = ? AND s.deleted = 0)"
                + " + (SELECT COUNT(*) FROM product_doctor WHERE product_id = ?) + (SELECT COUNT(*) FROM product_doctor_pool WHERE product_id = ?)"
                + " + (SELECT COUNT(*) FROM product_hospital_reg WHERE product_view_id = ?)", viewId, viewId, viewId, viewId));
        // A second delete of the same product is refused, so delete only succeeds on a product
        // that is not yet deleted.
        refused(send(P + "deleteProduct", Map.of("viewId", viewId)), "套餐删除失败");

        // With its product gone, the category can be deleted, and its row is removed outright.
        ok(send(C + "deleteProductCategory", Map.of("viewId", category[1])));
        assertEquals(List.of(), col("SELECT id FROM product_category WHERE id = ?", category[0]));
        // Deleting the same category again is refused.
        refused(send(C + "deleteProductCategory", Map.of("viewId", category[1])), "失败");
    }

    @Test
    void patientSeesHomeCategoriesPagedSortedListAndOrderPageDetail() {
        Object[] shown = category(app + "H", 1);
        // Category N is not shown on the home page, so only H appears in the home list below.
        category(app + "N", 0);
        // The lowest subitem prices are 40 for cheap and 90 for dear, and both also have a subitem
        // at 150.
        String cheap = product(shown[0], app + "P1", 40);
        String dear = product(shown[0], app + "P2", 90);
        // The travel-fee config for the app code, whose overKm "35" the detail reports later.
        ok(send("/api/v1/hospitalConfig/saveOrUpdateConfig", Map.of("appCode", app, "basTrip", "20", "overKm", "35",
                "freeKm", "3", "addFee", "5", "billKm", "5", "doubleKm", "1")));

        List<Map<String, Object>> home = rows(ok(read(P + "smallProgramHomeProductList")));
        assertEquals(List.of(app + "H"), home.stream().map(c -> c.get("productCategoryName")).collect(Collectors.toList()));
        // Both products of H are listed under it.
        assertEquals(2, rows(home.get(0).get("smallProgramProductListChildDtoList")).size());

        // sortPrice 2 is ascending, 1 descending; a page past the end is empty
        for (Object[] page : new Object[][] {{1, 2, cheap}, {2, 2, dear}, {1, 1, dear}, {2, 1, cheap}, {3, 1, null}}) {
            // Unlike the admin list, organId is sent as a number here.
            List<Map<String, Object>> list = rows(ok(send(P + "smallProgramProductList", Map.of("pageIndex", page[0], "pageSize", 1,
                    "sortPrice", page[1], "productCategoryViewId", shown[1], "appCode", app, "organId", organId))));
            assertEquals(page[2] == null ? List.of() : List.of(page[2]), list.stream().map(p -> p.get("productViewId")).collect(Collectors.toList()));
        }

        Map<String, Object> detail = ok(read(P + "smallProgramProductDetail?organId=" + organId + "&viewId=" + cheap));
        // overKm comes from the config as a string, revisit is on, and the product has two
        // subitems and two title entries.
        assertEquals(List.of("35", 1, 2, 2), List.of(detail.get("overKm"), detail.get("isOpenRevisit"),
                rows(detail.get("smallProgramProductSubitemDtoList")).size(), rows(detail.get("smallProgramTitleDtoList")).size()));
        // One material per subitem, in subitem order, and each entry's first item name is the one
        // materialPackage inserted.
        assertEquals(List.of("纱布", "碘伏"), rows(detail.get("smallProgramMaterialDtoList")).stream()
                .map(m -> rows(m.get("smallProgramMaterialItemDtoList")).get(0).get("name")).collect(Collectors.toList()));
    }
}
