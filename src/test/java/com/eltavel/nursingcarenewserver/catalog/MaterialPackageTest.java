/*
 * Drives the consumable-package endpoints end to end. create posts a package header with its item
 * list under this test's app code, and viewId then looks up the generated view id by name. The
 * tests detail, edit and delete by that id, and check the tables directly afterwards. A repeated
 * package name or a repeated item name is refused, and a refused save or edit must leave no
 * partial rows. A package referenced from product_subitem cannot be deleted.
 */
package com.eltavel.nursingcarenewserver.catalog;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * Consumable packages with their items.
 */
class MaterialPackageTest extends CatalogApi {

    /**
     * Every item has quantity 2 and a code derived from its price, so an item at 10 gets code
     * "C10". Two items with the same name but different prices still count as repeats.
     */
    private static Map<String, Object> item(String name, int price) {
        return Map.of("itemName", name, "price", price, "quantity", 2, "code", "C" + price, "materialSource", "院内");
    }

    /**
     * totalPrice is fixed at 30 whatever the items cost, so nothing here checks that the total
     * matches the items.
     */
    private Map<String, Object> create(String name, List<Map<String, Object>> items) {
        return send("/api/v1/material-package/saveMaterialPackage",
                Map.of("saveMaterialPackageVo", Map.of("packageName", name, "appCode", app, "totalPrice", 30), "saveMaterialItemVoList", items));
    }

    /**
     * Names are only unique within an app code, so the lookup filters on both.
     */
    private String viewId(String name) {
        return text("SELECT view_id FROM material_package WHERE name = ? AND app_code = ?", name, app);
    }

    @Test
    void packagesAreCreatedListedByPageAndShownInDetailAndPicker() {
        ok(create("包1", List.of(item("纱布", 10), item("碘伏", 20))));
        ok(create("包2", List.of(item("棉签", 5))));
        refused(create("包1", List.of()), "耗材包名已存在,请重新输入");
        // repeated item names throw, and the package is not kept either
        refused(create("包3", List.of(item("胶布", 1), item("胶布", 2))), "耗材名称有重复");
        // Counting rows, rather than relying on the refusal alone, shows that the package header
        // was not kept when its items were rejected.
        assertEquals(0L, id("SELECT COUNT(*) FROM material_package WHERE name = '包3' AND app_code = ?", app));

        // Both packages match the search, so with a page size of 1 the total is 2 and there are 2
        // pages, and page 2 holds the single remaining row.
        Map<String, Object> page = ok(read("/api/v1/material-package/queryListMaterial?search=包&pageIndex=2&pageSize=1"));
        assertEquals(List.of(2, 2, 1), List.of(page.get("total"), page.get("totalPages"), rows(page.get("content")).size()));

        Map<String, Object> detail = ok(read("/api/v1/material-package/detailMaterialPackage?packageViewId=" + viewId("包1")));
        assertEquals("包1", ((Map<?, ?>) detail.get("detailMaterialPackageDto")).get("name"));
        // The items come back in the order they were sent.
        assertEquals(List.of("纱布", "碘伏"), rows(detail.get("detailMaterialItemDtoList")).stream().map(i -> i.get("name")).collect(Collectors.toList()));

        // The names are sorted before comparing because the order of this list is not asserted.
        assertEquals(List.of("包1", "包2"), rows(ok(read("/api/v1/material-package/managementMaterialList"))).stream()
                .map(m -> m.get("materialName").toString()).sorted().collect(Collectors.toList()));
    }

    @Test
    void editRenamesAndReplacesItemsButNotOntoAnotherName() {
        ok(create("包1", List.of(item("纱布", 10), item("碘伏", 20))));
        ok(create("包2", List.of()));
        Map<String, Object> edit = Map.of("materialPackageViewId", viewId("包1"), "materialPackageName", "包1改", "totalPrice", 44,
                "updateMaterialItemVoList", List.of(item("手套", 4)));
        ok(send("/api/v1/material-package/updateMaterialPackage", edit));
        // The view id is unchanged by the rename, so it still finds the same row.
        long packageId = id("SELECT id FROM material_package WHERE view_id = ?", edit.get("materialPackageViewId"));
        assertEquals("包1改", text("SELECT name FROM material_package WHERE id = ?", packageId));
        // The edit replaced the old two items instead of merging with them: only the new one is
        // left.
        assertEquals(List.of("手套"), jdbc.queryForList("SELECT name FROM material_item WHERE material_package_id = ?", String.class, packageId));
        // repeated item names refuse the edit and leave the package as it was
        refused(send("/api/v1/material-package/updateMaterialPackage", Map.of("materialPackageViewId", edit.get("materialPackageViewId"), "materialPackageName", "包1再改",
                "totalPrice", 1, "updateMaterialItemVoList", List.of(item("胶布", 1), item("胶布", 2)))), "耗材名称有重复");
        // The join gives one row per item, so the single value "包1改手套" proves that both the name
        // and the item set are unchanged by the refused edit.
        assertEquals(List.of("包1改手套"), jdbc.queryForList("SELECT CONCAT(p.name, i.name) FROM material_package p JOIN material_item i ON i.material_package_id = p.id"
                + " WHERE p.id = ?", String.class, packageId));

        // Renaming package 2 onto package 1's new name is refused like a duplicate on create.
        refused(send("/api/v1/material-package/updateMaterialPackage", Map.of("materialPackageViewId", viewId("包2"),
                "materialPackageName", "包1改", "totalPrice", 1, "updateMaterialItemVoList", List.of())), "耗材包名已存在,请重新输入");
    }

    @Test
    void itemsAndUnusedPackagesAreDeletedButAPackageInUseStays() {
        ok(create("包1", List.of(item("纱布", 10), item("碘伏", 20))));
        ok(create("包2", List.of(item("棉签", 5))));
        long first = id("SELECT id FROM material_package WHERE view_id = ?", viewId("包1"));
        // Ordered by id, so items.get(0) is the first item inserted.
        List<Long> items = jdbc.queryForList("SELECT id FROM material_item WHERE material_package_id = ? ORDER BY id", Long.class, first);

        ok(send("/api/v1/material-package/deleteMaterialItem", Map.of("itemIds", List.of(items.get(0)))));
        assertEquals(List.of(items.get(1)), jdbc.queryForList("SELECT id FROM material_item WHERE material_package_id = ?", Long.class, first));

        // A product_subitem row whose material_id is the package marks it as in use. The product
        // id 0 and the app code as view id only fill required columns.
        jdbc.update("INSERT INTO product_subitem (view_id, product_id, material_id, price) VALUES (?, 0, ?, 1)", app, first);
        refused(read("/api/v1/material-package/deleteMaterialPackage?packageViewIds=" + viewId("包1")), "该耗材正在使用中");
        // The refused delete left the remaining item in place.
        assertEquals(1L, id("SELECT COUNT(*) FROM material_item WHERE material_package_id = ?", first));

        long second = id("SELECT id FROM material_package WHERE view_id = ?", viewId("包2"));
        ok(read("/api/v1/material-package/deleteMaterialPackage?packageViewIds=" + viewId("包2")));
        // A successful delete removes both the package row and its items.
        assertEquals(List.of(0L, 0L), List.of(id("SELECT COUNT(*) FROM material_package WHERE id = ?", second),
                id("SELECT COUNT(*) FROM material_item WHERE material_package_id = ?", second)));
    }
}
