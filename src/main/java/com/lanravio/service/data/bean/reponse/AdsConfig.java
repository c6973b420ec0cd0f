/*
 * Holds two page settings, each a pair of string fields reached through getters and setters, with
 * no logic beyond storing values. Neither the outer class nor its nested classes declares a
 * serialVersionUID, so Java derives one from the class structure, and adding or renaming fields
 * breaks reading older serialized copies.
 */
package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;

public class AdsConfig implements Serializable {

    private CommonPage common_page;
    private StartPage start_page;


    public CommonPage getCommon_page() {
        return common_page;
    }

    public StartPage getStart_page() {
        return start_page;
    }

    public void setCommon_page(CommonPage common_page) {
        this.common_page = common_page;
    }

    public void setStart_page(StartPage start_page) {
        this.start_page = start_page;
    }

    /**
     * Has the same two fields as CommonPage but is a separate type, so values cannot pass between
     * them without copying each field.
     */
    public static class StartPage implements Serializable{

        private String clickAreaType;
        private String id;


        public String getClickAreaType() {
            return clickAreaType;
        }

        public String getId() {
            return id;
        }

        public void setClickAreaType(String clickAreaType) {
            this.clickAreaType = clickAreaType;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class CommonPage implements Serializable{

        private String clickAreaType;
        private String id;

        public String getClickAreaType() {
            return clickAreaType;
        }

        public String getId() {
            return id;
        }

        public void setClickAreaType(String clickAreaType) {
            this.clickAreaType = clickAreaType;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
