/*
 * Base bean for JSON responses, holding the common success, status and msg fields. It is
 * Serializable, so subclasses can be written with Java serialization.
 */
package com.altevex.xingtan.common.base;

import java.io.Serializable;

/**
 * 接口返回数据的公共部分: {"success":"true","status":200,"msg":"...","obj":...}
 * 子类各自声明自己的obj。
 */
public class BaseEntity implements Serializable {

    /**
     * A fixed version id keeps previously serialized copies readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * success : true
     * status : 200
     * msg : 操作成功
     */

    // 保持String类型：服务器返回true/false时fastjson转为"true"/"false"
    private String success;
    private int status;
    private String msg;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
