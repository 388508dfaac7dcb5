/*
 * Holds the create answer as plain fields, with getters and setters for the JSON parser to fill.
 * Data is a static nested class, so it is built without any outer CreateResponse. An answer with
 * no code field leaves code at int's default 0, and a missing data object leaves data null.
 */
package com.evronia.coiosa.bean;

/**
 * Answer of the PPT service's create call, parsed by fastjson: {code, desc, data: {sid, title}};
 * code 0 is success.
 */
public class CreateResponse {

    private int code;
    private String desc;
    private Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String sid;
        private String title;

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
