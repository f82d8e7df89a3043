/*
 * Tools come grouped: toolslist holds groups, and each group's toollist holds the tools that
 * ToolsAdapter shows by name and icon.
 */
package com.example.sodasoccer.bean;

import java.util.List;

/**
 * 工具列表
 */
public class ToolsResponse extends RBResponse {

    private List<ToolslistBean> toolslist;

    public List<ToolslistBean> getToolslist() {
        return toolslist;
    }

    public static class ToolslistBean {

        private List<ToollistBean> toollist;

        public List<ToollistBean> getToollist() {
            return toollist;
        }

        public static class ToollistBean {
            /**
             * hname and url sit alongside name and icon, but ToolsAdapter does not read them.
             */
            private String hname;
            private String name;
            private String url;
            /**
             * ToolsAdapter appends this to Constants.IMAGE_HEAD to build the image address.
             */
            private String icon;

            public String getHname() {
                return hname;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
