/*
 * Lists modules as id and name pairs nested inside data entries.
 */
package com.example.sodasoccer.bean;

import java.util.List;

/**
 * 首页模块列表
 */
public class HomeSearchResponse extends RBResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each data entry holds its own module list.
         */
        private List<ModulesBean> modules;

        public List<ModulesBean> getModules() {
            return modules;
        }

        public static class ModulesBean {
            /**
             * moduleId is a string, so comparisons must use equals rather than ==.
             */
            private String moduleId;
            private String moduleName;

            public String getModuleId() {
                return moduleId;
            }

            public String getModuleName() {
                return moduleName;
            }
        }
    }
}
