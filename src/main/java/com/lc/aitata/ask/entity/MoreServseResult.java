/*
 * Wraps a status code and a service list for the more-services response. Its item type only
 * subclasses MoreServesEntity's service item, so each entry has the same four string fields.
 */
package com.lc.aitata.ask.entity;

import com.lc.aitata.base.BaseResult;

import java.util.List;

/** 更多服务 */
public class MoreServseResult extends BaseResult {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ServiceListBean> service_list;

        public List<ServiceListBean> getService_list() {
            return service_list;
        }

        public void setService_list(List<ServiceListBean> service_list) {
            this.service_list = service_list;
        }

        /**
         * Adds no members; every field and accessor comes from the parent item type.
         */
        public static class ServiceListBean extends MoreServesEntity.DataBean.ServiceListBean {
        }
    }
}
