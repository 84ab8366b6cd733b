package com.renrolio.hipai.entity;

import java.io.Serializable;

/**
 * Reply of submit_ajax: status 1 is success, msg is shown. Login's entity is null on failure;
 * its status 1 marks a member and its salt carries the merchant id.
 */
public class Result implements Serializable {

    private int status;
    private String msg;
    private EntityBean entity;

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

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean implements Serializable {
        private int status;
        private String salt;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSalt() {
            return salt;
        }

        public void setSalt(String salt) {
            this.salt = salt;
        }
    }
}
