package com.altevex.xingtan.my.entity;

import com.altevex.xingtan.common.base.BaseEntity;

/**
 * description: 七牛上传token实体, token在msg中
 **/

public class QiniuEntity extends BaseEntity {

}
