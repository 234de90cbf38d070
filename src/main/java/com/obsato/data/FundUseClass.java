/*
 * Carries one project's funding figures as five strings: name, set-up time, project amount,
 * expended amount and id, each read and written only through its own accessor pair.
 */
package com.obsato.data;

public class FundUseClass {
	/**
	 * Fields start with capitals while the accessors follow bean naming, so introspection reports
	 * the property projectName, not ProjectName.
	 */
	private String ProjectName;
	private String SetUpTime;
	private String ExpendsMoney;
	private String ProjectMoney;
	private String ProjectId;
	
	public String getProjectName() {
		return ProjectName;
	}
	public void setProjectName(String projectName) {
		ProjectName = projectName;
	}
	public String getSetUpTime() {
		return SetUpTime;
	}
	public void setSetUpTime(String setUpTime) {
		SetUpTime = setUpTime;
	}
	public String getExpendsMoney() {
		return ExpendsMoney;
	}
	public void setExpendsMoney(String expendsMoney) {
		ExpendsMoney = expendsMoney;
	}
	public String getProjectMoney() {
		return ProjectMoney;
	}
	public void setProjectMoney(String projectMoney) {
		ProjectMoney = projectMoney;
	}
	public String getProjectId() {
		return ProjectId;
	}
	public void setProjectId(String projectId) {
		ProjectId = projectId;
	}
}
