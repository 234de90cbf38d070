/*
 * Shows a static technical-support page: a title plus several paragraphs of company profile,
 * qualifications and contact text built from HTML fragments. onCreate sets up the layout and
 * views, shows a progress dialog, and starts DataProcessTask. The task's background step returns a
 * fixed string, then on the UI thread it closes the dialog and fills the content view. The dialog
 * field is the state the activity and its inner task share.
 */
package com.obsato.view;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.obsato.base.BaseActivity;
import com.obsato.util.Configuration;

/**技术支持**/
public class SupportActivity extends BaseActivity{
	Button btnSelection;
	TextView tvTitle,tvContent;
	ListView listView;
	/**
	 * Created in onCreate and dismissed by the task's onPostExecute; the null check there covers
	 * the case where it was never assigned.
	 */
	ProgressDialog dialog;
	TextView tvNewsLogo,tvNewsType,tvPublishTime,tvPublishUserName;
	int currentPage = 1; 
	
	int tiptimescount = 0; 
	DataProcessTask dpt = null;
	boolean dataLoadFlag = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this has to precede
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_techsupport);
		Configuration.LIST_ACTIVITY.add(this);		
		InitView();
		
		InitView();
		// The last argument makes the dialog indeterminate, so it shows no progress value and
		// stays up until onPostExecute dismisses it.
		dialog = ProgressDialog.show(this, "请等待...", "正在加载数据，请稍候...",true);
		dpt = new DataProcessTask();
		// execute runs doInBackground on a worker thread, then passes its return value to
		// onPostExecute on the UI thread; the empty-string argument reaches doInBackground but is
		// not read.
		dpt.execute("");
	}
	private void InitView() {
		InitBottomAction();
		btnBack();
		tvTitle = (TextView)findViewById(R.id.tv_title);
		tvTitle.setText("技术支持");
		tvContent = (TextView)findViewById(R.id.tv_content);
	}
	
	 
	private String LoadData() {
		return "123";
	}
	/**后台加载数据的任务类 **/
	public class DataProcessTask extends AsyncTask<String, Integer, String>{
		@Override
		protected String doInBackground(String... params) {
			String strJson = LoadData();
			return strJson;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// 处理数据
			if(dialog!=null){				
				dialog.dismiss();
			}
			
			// Each fromHtml result is a Spanned, which is appended here as a CharSequence.
			StringBuffer sb = new StringBuffer();
			// fromHtml turns <br> into line breaks and &nbsp; into non-breaking spaces, which
			// indent each paragraph by eight.
			sb.append(Html.fromHtml("<SPAN style='FONT-SIZE: 18px'>公司概况:</SPAN><br>"));
			sb.append(Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;公司自成立伊始，一直专注于金融信息化服务，本着“技术先导、不断创新、为客户创造最大价值”的宗旨，秉持“专业、专注、专属”的经营理念，以咨询为先导，产品为依托，服务为核心，迅速成长为综合性金融IT服务企业。既能与客户 一起规划增值制胜的战略，又具备全面的整合、落地和实施能力，最大限度地帮助客户提高整体竞争优势。<br>"));
			sb.append(Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;公司服务于金融机构，业务类型涵盖了咨询服务、软件产品及实施服务、应用软件开发、运营外包服务、系统集成及增值服务等多个层面。"));
			sb.append(Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;公司在管理上，采用董事会领导下的总经理负责制。公司总部位于上海市，现有员工两百多人，其中85%以上为专业技术人员，95%以上具有本科和硕士文凭。<br>"));
			sb.append(Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;恒远始终与Teredata、IBM、Oracle、Sybase等国际主流厂商保持着密切、长期的、良好的合作伙伴关系，多年来一系列成功的合作案例，使得公司的技术服务能力不断提高、与合作伙伴的双赢优势持续提升。<br><br>"));
			
			sb.append(Html.fromHtml("<SPAN style='FONT-SIZE: 18px'>公司资质:</SPAN><br>"));
			sb.append(Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;恒远公司始终以“客户满意”为努力目标，不断完善、提高公司的项目管理、技术服务、软件开发维护及质量管理水平。公司是上海市高新技术企业、软件企业，通过“ISO9001：2008质量管理体系”认证，获得国家科技部创新基金支持。公司在软件开发和技术服务方面，以“面向客户，以客户需求为导向”的实施宗旨，以管理和技术水平的实际提高为考核标准，逐步逐过程地实施CMMI，同时，公司着力于建立持续改进的能力，不断优化、提升项目过程，不断为达成更高的目标而努力。恒远在项目实施中培养了高水准的客户服务、项目管理和专业技术队伍，多名项目经理通过PMP认证，40%以上的技术人员通过JAVA、.Net、EOS、Teradata等高级程序员认证，及DB2、Oracle、Sybase等DBA考试。<br><br>"));
			
			sb.append(Html.fromHtml("<SPAN style='FONT-SIZE: 18px'>联系方式：</SPAN><br>"));
			sb.append(Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;王先生，电话：021-00000000、13800000000"));
			// toString keeps the characters fromHtml produced, line breaks included, but drops
			// every span, so the view receives plain text.
			tvContent.setText(sb.toString());
			
		}
	}
	
}
