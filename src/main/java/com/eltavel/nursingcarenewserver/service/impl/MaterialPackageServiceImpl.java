/*
 * Stores consumable-material packages and their items through MyBatis-Plus mappers: create, paged
 * search, batch delete, detail view, item removal, full update and an unpaged list. Each package
 * has a numeric id, which items reference as material_package_id and product subitems reference as
 * material_id, and a generated viewId that callers use to address it. Package names must be unique
 * within one app_code, checked on create and on rename. Writes that span a package and its items
 * run in one transaction, so a thrown exception undoes both. Create and update report their
 * outcome as plain strings ("YES", "NO" or a message), while the other operations return
 * BaseResponse.
 */
package com.eltavel.nursingcarenewserver.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.eltavel.nursingcarenewserver.common.execption.BusinessException;
import com.eltavel.nursingcarenewserver.mapper.MaterialItemMapper;
import com.eltavel.nursingcarenewserver.mapper.MaterialPackageMapper;
import com.eltavel.nursingcarenewserver.mapper.ProductSubitemMapper;
import com.eltavel.nursingcarenewserver.pojo.dto.DetailMaterialDto;
import com.eltavel.nursingcarenewserver.pojo.dto.DetailMaterialItemDto;
import com.eltavel.nursingcarenewserver.pojo.dto.DetailMaterialPackageDto;
import com.eltavel.nursingcarenewserver.pojo.dto.ManagementMaterialListDto;
import com.eltavel.nursingcarenewserver.pojo.dto.QueryListItemDto;
import com.eltavel.nursingcarenewserver.pojo.dto.QueryListMaterialDto;
import com.eltavel.nursingcarenewserver.pojo.dto.QueryListPackageDto;
import com.eltavel.nursingcarenewserver.pojo.entity.MaterialItem;
import com.eltavel.nursingcarenewserver.pojo.entity.MaterialPackage;
import com.eltavel.nursingcarenewserver.pojo.entity.ProductSubitem;
import com.eltavel.nursingcarenewserver.pojo.vo.DeleteMaterialItemVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveMaterialItemVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveMaterialPackageVo;
import com.eltavel.nursingcarenewserver.pojo.vo.SaveMaterialVo;
import com.eltavel.nursingcarenewserver.pojo.vo.UpdateMaterialItemVo;
import com.eltavel.nursingcarenewserver.pojo.vo.UpdateMaterialPackageVo;
import com.eltavel.nursingcarenewserver.service.MaterialPackageService;
import com.eltavel.nursingcarenewserver.utils.UniqueKeyGenerator;
import com.ebaiyihui.framework.page.PageResult;
import com.ebaiyihui.framework.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.ObjectUtils;

/**
 * <p>
 * 耗材包 服务实现类
 * </p>
 *
 */
@Service
public class MaterialPackageServiceImpl extends ServiceImpl<MaterialPackageMapper, MaterialPackage> implements MaterialPackageService {

    /**
     * Reads and writes package rows, the parent records that every other lookup here starts from.
     */
    @Autowired
    private MaterialPackageMapper materialPackageMapper;

    /**
     * Reads and writes item rows, always filtered by the owning package's numeric id.
     */
    @Autowired
    private MaterialItemMapper materialItemMapper;

    /**
     * Read only to find product subitems whose material_id points at a package, which blocks that
     * package from being deleted.
     */
    @Autowired
    private ProductSubitemMapper productSubitemMapper;


    /**
     * Inserts the package first, then one row per submitted item. BusinessException needs no
     * throws clause here, so it is unchecked, and Spring's default rollback undoes the package
     * insert when a later check throws.
     */
    @Override
    @Transactional
    public String saveMaterialPackage(SaveMaterialVo saveMaterialVo, Integer organId) {

        SaveMaterialPackageVo saveMaterialPackageVo = saveMaterialVo.getSaveMaterialPackageVo();

        // Only name plus app_code is checked, so the same name may exist under another app_code.
        // The method returns the message before anything is written.
        List<MaterialPackage> packageList = materialPackageMapper.selectList(new QueryWrapper<MaterialPackage>().eq("name",saveMaterialPackageVo.getPackageName()).eq("app_code",saveMaterialPackageVo.getAppCode()));
        //耗材包名已存在
        if (CollectionUtils.isNotEmpty(packageList)){
            return "耗材包名已存在,请重新输入";
        }

        //添加耗材包
        MaterialPackage materialPackage = new MaterialPackage();
        // The random viewId is the key that delete, detail and update look packages up by.
        materialPackage.setViewId(UniqueKeyGenerator.generateUUID());
        materialPackage.setAppCode(saveMaterialPackageVo.getAppCode());
        materialPackage.setName(saveMaterialPackageVo.getPackageName());
        materialPackage.setTotalPrice(saveMaterialPackageVo.getTotalPrice());
        // The item rows below read materialPackage.getId() after this insert, so they depend on
        // the insert writing the generated id back into the entity.
        materialPackageMapper.insert(materialPackage);

        //添加耗材
        List<SaveMaterialItemVo> saveMaterialItemVoList = saveMaterialVo.getSaveMaterialItemVoList();
        //添加耗材包不保存耗材
        if (CollectionUtils.isEmpty(saveMaterialItemVoList)){
            // A package with no items is a valid result and still reports "YES".
            return "YES";
        }
        // Duplicate item names are found by comparing the distinct count with the list size: names
        // [A, B, A] give 2 distinct against 3 submitted, so it throws and the package insert is
        // rolled back.
        List<String> collect = saveMaterialItemVoList.stream().map(SaveMaterialItemVo::getItemName).distinct().collect(Collectors.toList());
        if (collect.size() != saveMaterialItemVoList.size()) {
            throw new BusinessException("耗材名称有重复");
        }

        // Item prices and quantities are copied as given. totalPrice on the package comes from the
        // request and is not computed from these rows.
        for (SaveMaterialItemVo saveMaterialItemVo : saveMaterialItemVoList) {
            MaterialItem materialItem = new MaterialItem();
            materialItem.setMaterialPackageId(materialPackage.getId());
            materialItem.setName(saveMaterialItemVo.getItemName());
            materialItem.setPrice(saveMaterialItemVo.getPrice());
            materialItem.setQuantity(saveMaterialItemVo.getQuantity());
            materialItem.setCode(saveMaterialItemVo.getCode());
            materialItem.setMaterialSource(saveMaterialItemVo.getMaterialSource());
            materialItemMapper.insert(materialItem);
        }
        return "YES";
    }

    /**
     * Returns one page of packages for the app_code whose name contains search, newest first, each
     * with its items attached.
     */
    @Override
    public BaseResponse<PageResult<QueryListMaterialDto>> queryListMaterial(String appCode, Integer organId,String search,Long pageIndex,  Long pageSize) {

        PageResult<QueryListMaterialDto> pageResult = new PageResult<>();

        // The third argument turns on the count query, which is what fills getTotal and getPages
        // used below.
        Page<MaterialPackage> page= new Page<>(pageIndex,pageSize,true);
        QueryWrapper<MaterialPackage> wrapper = new QueryWrapper<>();
        wrapper.like("name",search);
        wrapper.eq("app_code",appCode);
        wrapper.orderByDesc("create_time");
        Page<MaterialPackage> materialPackagePage = materialPackageMapper.selectPage(page, wrapper);

        List<MaterialPackage> materialPackagesList = materialPackagePage.getRecords();

        List<QueryListMaterialDto> list = new ArrayList<>();

        for (MaterialPackage materialPackage : materialPackagesList) {
            QueryListMaterialDto queryListMaterialDto = new QueryListMaterialDto();

            QueryListPackageDto queryListPackageDto = new QueryListPackageDto();
            queryListPackageDto.setPackageName(materialPackage.getName());
            queryListPackageDto.setPackageViewId(materialPackage.getViewId());
            queryListPackageDto.setPackageCreateTime(materialPackage.getCreateTime());
            queryListPackageDto.setPackageTotalPrice(materialPackage.getTotalPrice());
            queryListMaterialDto.setQueryListPackageDto(queryListPackageDto);

            List<QueryListItemDto> queryListItemDtoList = new ArrayList<>();

            QueryWrapper<MaterialItem> wrapperItem = new QueryWrapper<>();
            wrapperItem.eq("material_package_id",materialPackage.getId());

            // Runs one extra item query per package on the page, so a page of 10 packages costs 10
            // item queries on top of the page query.
            List<MaterialItem> materialItems = materialItemMapper.selectList(wrapperItem);

            for (MaterialItem materialItem : materialItems) {
                QueryListItemDto queryListItemDto = new QueryListItemDto();
                queryListItemDto.setItemName(materialItem.getName());
                queryListItemDto.setItemPrice(materialItem.getPrice());
                queryListItemDto.setItemQuantity(materialItem.getQuantity());
                queryListItemDtoList.add(queryListItemDto);
            }

            queryListMaterialDto.setQueryListItemDtoList(queryListItemDtoList);

            list.add(queryListMaterialDto);
        }

       pageResult.setContent(list);
       // Converts the long totals through their decimal strings. A total above Integer.MAX_VALUE
       // makes parseInt throw NumberFormatException.
       pageResult.setTotal(Integer.parseInt(Long.toString(materialPackagePage.getTotal())));
       pageResult.setTotalPages(Integer.parseInt(Long.toString(materialPackagePage.getPages())));
       // Page size and number echo the caller's arguments, not values read back from the Page
       // object.
       pageResult.setPageSize(pageSize.intValue());
       pageResult.setPageNum(pageIndex.intValue());

       return BaseResponse.success(pageResult);

    }

    /**
     * rollbackFor = Exception.class also covers checked exceptions, so any thrown failure undoes
     * every package removed earlier in the same call.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> deleteMaterialPackage(List<String> packageViewIds) {

        // Each viewId is checked, its items removed, then the package removed. A failure on the
        // third id of three also restores the first two.
        for (String viewId : packageViewIds) {
            QueryWrapper<MaterialPackage> queryWrapper = new QueryWrapper<>();
            queryWrapper.eq("view_id", viewId);
            MaterialPackage materialPackage = materialPackageMapper.selectOne(queryWrapper);
            // 抛出异常，使本次已删除的耗材包一并回滚
            if (ObjectUtils.isEmpty(materialPackage)){
                throw new BusinessException("耗材包为空");
            }

            //耗材包正在被使用时不允许删除
            List<ProductSubitem> productSubitemList = productSubitemMapper.selectList(new QueryWrapper<ProductSubitem>().eq("material_id", materialPackage.getId()));
            // A package referenced by any product subitem through material_id cannot be deleted.
            // For example, one referencing row is enough to abort the whole batch.
            if (CollectionUtils.isNotEmpty(productSubitemList)){
                throw new BusinessException("该耗材正在使用中");
            }

            QueryWrapper<MaterialItem> deleteWrapper = new QueryWrapper<>();
            deleteWrapper.eq("material_package_id",materialPackage.getId());
            // Items are counted first so that a package with no items does not reach the delete ==
            // 0 check and get reported as a failure.
            List<MaterialItem> materialItems = materialItemMapper.selectList(deleteWrapper);
            if (CollectionUtils.isNotEmpty(materialItems)){
                int delete = materialItemMapper.delete(deleteWrapper);
                if (delete == 0){
                    return BaseResponse.error("失败");
                }
            }

            // Reuses the view_id wrapper from the lookup, so exactly the row found above is
            // targeted.
            int delete1 = materialPackageMapper.delete(queryWrapper);
            if (delete1 == 0){
                throw new BusinessException("删除耗材包失败");
            }
        }

        return BaseResponse.success();
    }

    /**
     * Read-only lookup by viewId returning the package, including its internal id and timestamps,
     * plus every item with all stored fields. An unknown viewId gives an error response rather
     * than an exception.
     */
    @Override
    public BaseResponse<DetailMaterialDto> detailMaterialPackage(String packageViewId) {
        DetailMaterialDto detailMaterialDto = new DetailMaterialDto();

        QueryWrapper<MaterialPackage> materialPackageQueryWrapper = new QueryWrapper<>();
        materialPackageQueryWrapper.eq("view_id",packageViewId);
        MaterialPackage materialPackage = materialPackageMapper.selectOne(materialPackageQueryWrapper);
        if (ObjectUtils.isEmpty(materialPackage)){
            return BaseResponse.error("耗材包为空");
        }

        DetailMaterialPackageDto detailMaterialPackageDto = new DetailMaterialPackageDto();
        detailMaterialPackageDto.setAppCode(materialPackage.getAppCode());
        detailMaterialPackageDto.setName(materialPackage.getName());
        detailMaterialPackageDto.setTotalPrice(materialPackage.getTotalPrice());
        detailMaterialPackageDto.setId(materialPackage.getId());
        detailMaterialPackageDto.setViewId(materialPackage.getViewId());
        detailMaterialPackageDto.setCreateTime(materialPackage.getCreateTime());
        detailMaterialPackageDto.setUpdateTime(materialPackage.getUpdateTime());
        detailMaterialDto.setDetailMaterialPackageDto(detailMaterialPackageDto);

        QueryWrapper<MaterialItem> materialItemQueryWrapper = new QueryWrapper<>();
        materialItemQueryWrapper.eq("material_package_id",materialPackage.getId());
        List<MaterialItem> materialItems = materialItemMapper.selectList(materialItemQueryWrapper);

        List<DetailMaterialItemDto> detailMaterialItemDtos = new ArrayList<>();

        for (MaterialItem materialItem : materialItems) {
            DetailMaterialItemDto detailMaterialItemDto = new DetailMaterialItemDto();
            detailMaterialItemDto.setId(materialItem.getId());
            detailMaterialItemDto.setMaterialPackageId(materialItem.getMaterialPackageId());
            detailMaterialItemDto.setName(materialItem.getName());
            detailMaterialItemDto.setPrice(materialItem.getPrice());
            detailMaterialItemDto.setQuantity(materialItem.getQuantity());
            detailMaterialItemDto.setCode(materialItem.getCode());
            detailMaterialItemDto.setMaterialSource(materialItem.getMaterialSource());
            detailMaterialItemDtos.add(detailMaterialItemDto);
        }
        detailMaterialDto.setDetailMaterialItemDtoList(detailMaterialItemDtos);

        return BaseResponse.success(detailMaterialDto);
    }

    /**
     * Deletes items by primary key one at a time. The count from deleteById is not examined, so
     * ids that match no row still end in success.
     */
    @Override
    @Transactional
    public BaseResponse<String> deleteMaterialItem(DeleteMaterialItemVo deleteMaterialItemVo) {
        List<Long> itemIds = deleteMaterialItemVo.getItemIds();
        itemIds.stream().forEach(itemId->{
            materialItemMapper.deleteById(itemId);
        });

        return BaseResponse.success();
    }

    /**
     * Renames and reprices the package, then replaces its items wholesale: all existing rows are
     * deleted and the submitted list is inserted fresh, so items get new ids on every update.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public String updateMaterialPackage(String appCode,Integer organId,UpdateMaterialPackageVo updateMaterialPackageVo) {

        //更新耗材包信息，删除原有耗材后重新添加提交的耗材

        QueryWrapper<MaterialPackage> packageQueryWrapper = new QueryWrapper<>();
        // The package is addressed by its viewId, while the name and price change on the row that
        // viewId finds.
        packageQueryWrapper.eq("view_id",updateMaterialPackageVo.getMaterialPackageViewId());
        MaterialPackage materialPackage = materialPackageMapper.selectOne(packageQueryWrapper);
        if (ObjectUtils.isEmpty(materialPackage)){
            return "耗材包为空";
        }

        List<MaterialPackage> packageList = materialPackageMapper.selectList(new QueryWrapper<MaterialPackage>().eq("name",updateMaterialPackageVo.getMaterialPackageName()).eq("app_code",appCode));
        //修改的耗材包名称不同 并且耗材包名已存在
        if (!materialPackage.getName().equals(updateMaterialPackageVo.getMaterialPackageName()) && CollectionUtils.isNotEmpty(packageList)){
            return "耗材包名已存在,请重新输入";
        }
        materialPackage.setName(updateMaterialPackageVo.getMaterialPackageName());
        materialPackage.setTotalPrice(updateMaterialPackageVo.getTotalPrice());
        // updateById writes by the loaded entity's id, so exactly one row is expected.
        int update = materialPackageMapper.updateById(materialPackage);
        if (update != 1){
            return "NO";
        }

        QueryWrapper<MaterialItem> itemQueryWrapper = new QueryWrapper<>();
        itemQueryWrapper.eq("material_package_id",materialPackage.getId());
        List<MaterialItem> materialItems = materialItemMapper.selectList(itemQueryWrapper);
        // The delete result is checked only when items exist, since deleting zero rows from an
        // empty package would otherwise look like a failure. The RuntimeException rolls back the
        // package update above.
        if (CollectionUtils.isNotEmpty(materialItems)){
            // 如果删除失败 抛出异常
            int delete = materialItemMapper.delete(itemQueryWrapper);
            if (delete == 0){
               throw new RuntimeException();
            }
        }

        List<UpdateMaterialItemVo> updateMaterialItemVos = updateMaterialPackageVo.getUpdateMaterialItemVoList();
        //提交上来的耗材列表为空
        if (CollectionUtils.isEmpty(updateMaterialItemVos)){
           // An empty submitted list leaves the package with no items, because the old rows were
           // already deleted above.
           return "YES";
        }

        // This duplicate check runs after the old items are deleted, so throwing here rolls back
        // both that delete and the package update.
        List<String> collect = updateMaterialItemVos.stream().map(UpdateMaterialItemVo::getItemName).distinct().collect(Collectors.toList());
        if (collect.size() != updateMaterialItemVos.size()) {
            throw new BusinessException("耗材名称有重复");
        }

        for (UpdateMaterialItemVo updateMaterialItemVo : updateMaterialItemVos) {
            MaterialItem materialItem = new MaterialItem();
            materialItem.setMaterialPackageId(materialPackage.getId());
            materialItem.setName(updateMaterialItemVo.getItemName());
            materialItem.setPrice(updateMaterialItemVo.getPrice());
            materialItem.setQuantity(updateMaterialItemVo.getQuantity());
            materialItem.setCode(updateMaterialItemVo.getCode());
            materialItem.setMaterialSource(updateMaterialItemVo.getMaterialSource());
            int insert = materialItemMapper.insert(materialItem);
            if (insert == 0){
                return "NO";
            }
        }
        return "YES";
    }

    /**
     * Lists all packages for an app_code, newest first, with only id, viewId, name and total
     * price. There is no paging and no item lookup.
     */
    @Override
    public List<ManagementMaterialListDto> managementMaterialList(String appCode, Integer organId) {
        List<ManagementMaterialListDto> list = new ArrayList<>();
        List<MaterialPackage> materialPackageList = materialPackageMapper.selectList(new QueryWrapper<MaterialPackage>().eq("app_code", appCode).orderByDesc("create_time") );
        for (MaterialPackage materialPackage : materialPackageList) {
            ManagementMaterialListDto managementMaterialListDto = new ManagementMaterialListDto();
            managementMaterialListDto.setMaterialId(materialPackage.getId());
            managementMaterialListDto.setMaterialViewId(materialPackage.getViewId());
            managementMaterialListDto.setMaterialName(materialPackage.getName());
            managementMaterialListDto.setTotalPrice(materialPackage.getTotalPrice());
            list.add(managementMaterialListDto);
        }
        if (CollectionUtils.isEmpty(list)){
            return new ArrayList<>();
        }
        return list;
    }
}
