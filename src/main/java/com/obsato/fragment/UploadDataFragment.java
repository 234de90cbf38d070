/*
 * Shows an upload button that, after a confirmation dialog, sends local photos to the server as
 * one multipart request tagged with a supervision id. The host must call setValue before the
 * button is pressed; with an unset or empty list, a click only shows a prompt.
 * UploadDataProcessTask fetches a key when the id is empty, posts the images, and on success
 * stores the trimmed reply as supervision_id. That field is read and written by both the
 * background work and the main-thread callbacks.
 */
package com.obsato.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.obsato.util.BtnEndAndOkUtil;
import com.obsato.util.BuilderUtil;
import com.obsato.util.CommonUtil;
import com.obsato.util.Configuration;
import com.obsato.util.HttpClient;
import com.obsato.util.NetworkUtil;
import com.obsato.util.ObjectUtil;
import com.obsato.view.R;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class UploadDataFragment extends Fragment {
    /**
     * 点击事件，对话框消失
     */
    static DialogInterface.OnClickListener onClickDismissListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };
    /**
     * 存放相关图片url路径
     */
    private List<String> lstUrls = null;
    /**
     * 提示对话框
     */
    private AlertDialog.Builder builder = null;

    private Button btn_upload = null;
    /**
     * 质控通知编号
     */
    private String supervision_id = "";

    /**
     * Android recreates fragments through this public no-argument constructor, and values passed
     * to setValue are plain fields, so they are not kept across such a recreation.
     */
    public UploadDataFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_util_upload_image, container,
                false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Looked up in onStart, after onCreateView has inflated the layout, so getView is non-null
        // here; each start replaces the previous listener.
        btn_upload = (Button) getView().findViewById(
                R.id.btn_upload_image);
        btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lstUrls != null && (!("".equals(lstUrls)))
                        && lstUrls.size() > 0) {
                    BtnEndAndOkUtil.btnAddOk(getActivity(), "确定上传照片？",
                            onClick);
                } else {
                    BuilderUtil.btnOneBuilder(getActivity(), "请选择需要上传的照片！");
                }
            }
        });
    }

    /**
     * Must run before the upload button is used; the list is stored by reference.
     */
    public void setValue(List<String> lstUrls, String supervision_id) {
        this.lstUrls = lstUrls;
        this.supervision_id = supervision_id;
    }

    /**
     * 确认后启动异步线程，上传图片
     */
    DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            UploadDataProcessTask upload = new UploadDataProcessTask();
            upload.execute();
            dialog.dismiss();
        }
    };

    /**
     * 上传数据
     */
    public class UploadDataProcessTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            String strJson = "";
            // With no id yet, the key from getPrimaryKey is used instead; if isDataError flags
            // that reply, it is returned as is, so onPostExecute reports failure.
            if (ObjectUtil.isEmpty(supervision_id)) {// 获取主键
                strJson = NetworkUtil.getPrimaryKey();
                if (!ObjectUtil.isEmpty(CommonUtil.isDataError(strJson))) {// 获取主键失败
                    return strJson;
                }
                supervision_id = strJson;
            }
            try {
                HttpClient client = new HttpClient(Configuration.WSDL_URL
                        + "/sectspecialexamination/addImageSDO.do");
                client.connectForMultipart();
                client.addFormPart("supervision_id", supervision_id);
                int indexFile = 0;
                for (String url : lstUrls) {
                    Bitmap bitmap = CommonUtil.getBitmapByUrl(url);// 根据url获取照片
                    // 得到上传文件名称
                    int start = url.lastIndexOf("/");
                    int end = url.lastIndexOf(".");
                    String fileName = url.substring(start + 1, end);
                    // Paths that yield no bitmap are skipped without advancing indexFile, so parts
                    // stay numbered without gaps: with three paths and the second unreadable, the
                    // parts are userfile1 and userfile2.
                    if (bitmap != null) {
                        indexFile++;
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // Every image is re-encoded as JPEG at quality 100, whatever its source
                        // format, which matches the .jpg name.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        client.addFilePart("userfile" + indexFile, fileName
                                + ".jpg", baos.toByteArray());// userfileN是文件参数名
                    }
                }
                client.finishMultipart();
                strJson = client.getResponse();
            } catch (Exception e) {
                Log.d("aaaaaa", e.toString());
                e.printStackTrace();
                strJson = CommonUtil.getMessage(e);
                return strJson;
            }
            return strJson;
        }

        @Override
        protected void onPostExecute(String strJson) {
            super.onPostExecute(strJson);
            String msg = "";
            String error = CommonUtil.isDataError(strJson);
            if (!ObjectUtil.isEmpty(error)) {
                msg = "上传照片失败！";
            } else {
                msg = "上传照片成功！";
                // The server reply becomes the id before the detached-fragment check below, so
                // getSupervision_id returns it even when no dialog can be shown.
                supervision_id = strJson.trim();
            }
            if (getActivity() == null) {
                return;
            }
            builder = new AlertDialog.Builder(getActivity()).setMessage(msg)
                    .setCancelable(false).setTitle("提示")
                    .setPositiveButton("确定", onClickDismissListener);
            builder.show();
        }
    }

    public String getSupervision_id() {
        return supervision_id;
    }
}
