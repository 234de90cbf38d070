/*
 * Holds five string values, each with a getter/setter pair that stores and returns it unchanged.
 * There is no validation, so depths and times are text for callers to parse.
 */
package com.obsato.data;

public class WaterFullClass {
    private String WaterReportId;
    private String CommunityName;
    private String PropertyCompanyName;
    private String WaterDepth;
    private String LastTime;

    public String getWaterReportId() {
        return WaterReportId;
    }

    /**
     * Fields begin with a capital letter and parameters with a lower-case one, so the assignment
     * needs no this. JavaBeans introspection names this property waterReportId, not the field name
     * WaterReportId.
     */
    public void setWaterReportId(String waterReportId) {
        WaterReportId = waterReportId;
    }

    public String getCommunityName() {
        return CommunityName;
    }

    public void setCommunityName(String communityName) {
        CommunityName = communityName;
    }

    public String getPropertyCompanyName() {
        return PropertyCompanyName;
    }

    public void setPropertyCompanyName(String propertyCompanyName) {
        PropertyCompanyName = propertyCompanyName;
    }

    public String getWaterDepth() {
        return WaterDepth;
    }

    public void setWaterDepth(String waterDepth) {
        WaterDepth = waterDepth;
    }

    public String getLastTime() {
        return LastTime;
    }

    public void setLastTime(String lastTime) {
        LastTime = lastTime;
    }
}
