package com.altevex.xingtan.my.entity;

import com.altevex.xingtan.common.base.BaseEntity;

/**
 * 实名认证实体
 */

public class AuthenticationEntity extends BaseEntity {

}
