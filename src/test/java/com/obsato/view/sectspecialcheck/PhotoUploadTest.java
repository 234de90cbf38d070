/*
 * Drives photos of a daily check through the camera and gallery pickers into the area's folder and
 * the Photos table. It then covers the photo wall with its notes, the viewer, long-press
 * selection, the count the form shows and deletion, and finally UploadDataFragment on its own. The
 * nested Media provider answers the media-store calls, and a real file written with ImageIO stands
 * for every picture. The form refreshes its count only in onResume, which the cases call by hand.
 */
package com.obsato.view.sectspecialcheck;

import static com.obsato.TestSupport.click;
import static com.obsato.TestSupport.ok;
import static com.obsato.TestSupport.text;
import static com.obsato.view.sectspecialcheck.SpecialCheckTest.local;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.obsato.TestSupport;
import com.obsato.data.ImageClass;
import com.obsato.fragment.UploadDataFragment;
import com.obsato.view.R;
import com.obsato.view.sectcheck.NewPhotoActivity;
import com.obsato.view.sectcheck.PhotoShowActivity;
import com.obsato.view.sectcheck.PhotoWallActivity;
import com.obsato.view.sectfourthcheck.AddFourCheckActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Photos of a check: camera and gallery into the area's folder, the photo wall, the viewer, the selection the form keeps; the upload fragment. */
@RunWith(RobolectricTestRunner.class)
public class PhotoUploadTest {

	/** The device's media store: files scanned as they are, and the gallery's one picture. */
	public static class Media extends ContentProvider {
		/**
		 * The file that query hands back for the gallery pick, set just before the result is
		 * delivered.
		 */
		static String path;

		public boolean onCreate() { return true; }

		/**
		 * Answers every call with a file Uri built from arg, under Intent.EXTRA_STREAM.
		 */
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle b = new Bundle();
			b.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return b;
		}

		/**
		 * Ignores the selection and returns one row holding path. The caller must ask for exactly
		 * one column, because the row has one value.
		 */
		public Cursor query(Uri u, String[] cols, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(cols);
			c.addRow(new Object[] { path });
			return c;
		}

		public String getType(Uri u) { return null; }

		public Uri insert(Uri u, ContentValues v) { return null; }

		public int delete(Uri u, String s, String[] a) { return 0; }

		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
		// Registered under the authority media, so the media-store Uris the app queries resolve to
		// this provider.
		Robolectric.setupContentProvider(Media.class, "media");
	}

	/** A real small picture file. */
	static String picture(File f, String format) throws Exception {
		f.getParentFile().mkdirs();
		// Writes a 64×48 black RGB image. The format must be one ImageIO can write, as jpg and png
		// are here.
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), format, f);
		return f.getPath();
	}

	/** 新增 on the wall, then the picture the camera or gallery hands back, a note, 保存 → the wall again. */
	static PhotoWallActivity add(PhotoWallActivity wall, boolean camera, String note) throws Exception {
		wall.findViewById(R.id.btn_add).performClick();
		NewPhotoActivity np = TestSupport.next(wall, NewPhotoActivity.class);
		// The wall finishes as soon as 新增 is pressed, so a new wall is opened after the save.
		assertTrue(wall.isFinishing());
		np.findViewById(camera ? R.id.btn_takephoto : R.id.btn_takefile).performClick();
		Intent asked = shadowOf(np).getNextStartedActivityForResult().intent, data = null;
		if (camera) {
			// For the camera, the picture is written to the EXTRA_OUTPUT Uri that the screen asked
			// for.
			picture(new File(((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), "jpg");
		} else {
			Media.path = picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "g.png"), "png");
			// For the gallery, the answer is the requested Uri with /7 appended, and the Media
			// query resolves it to the png in the cache.
			data = new Intent().setData(Uri.withAppendedPath(asked.getData(), "7"));
		}
		shadowOf(np).receiveResult(asked, Activity.RESULT_OK, data);
		// The preview only gets a drawable if the delivered file was read.
		assertNotNull(((ImageView) np.findViewById(R.id.img)).getDrawable());
		TestSupport.type(np, R.id.txt_note, note);
		np.findViewById(R.id.btn_save).performClick();
		return TestSupport.next(np, PhotoWallActivity.class);
	}

	/** Long-presses the wall's photo at pos (toggling its selection). */
	static void press(PhotoWallActivity wall, int pos) {
		GridView gv = (GridView) wall.findViewById(R.id.photo_wall);
		// Calls the long-click listener directly, with a freshly made view for that position.
		gv.getOnItemLongClickListener().onItemLongClick(gv, gv.getAdapter().getView(pos, null, gv), pos, pos);
	}

	static String notes(PhotoWallActivity wall) {
		GridView gv = (GridView) wall.findViewById(R.id.photo_wall);
		String s = "";
		for (int i = 0; i < gv.getAdapter().getCount(); i++) {
			// Joins every photo's note, each followed by a semicolon.
			s += text(gv.getAdapter().getView(i, null, gv), R.id.text) + ";";
		}
		return s;
	}

	static PhotoWallActivity wall(Activity form) {
		form.findViewById(R.id.btn_ln).performClick();
		return TestSupport.next(form, PhotoWallActivity.class);
	}

	static void resume(Activity a) {
		// The form refreshes its selected-photo count in onResume, and it is resumed here by hand
		// after the wall closes.
		new Instrumentation().callActivityOnResume(a);
	}

	@Test
	public void photosTakenAndPickedAreShownOpenedKeptForTheCheckAndDeleted() throws Exception {
		AddFourCheckActivity form = DailyCheckTest.form(DailyCheckTest.records("9301"), "阳光花园4");
		PhotoWallActivity wall = add(add(wall(form), true, "楼道堆物"), false, "绿化缺损");
		assertEquals("楼道堆物;绿化缺损;", notes(wall));
		// Both pictures, the camera jpg and the gallery png, are stored as .jpg paths under
		// hzmb/Images/阳光花园4/, tagged with area S004, task D01 and user 9301.
		assertEquals("2", local("select count(*) from Photos where sect_id='S004' and task_id='D01' and user_id='9301' and AttachmentPath like ?",
				"%/hzmb/Images/阳光花园4/%.jpg"));

		GridView gv = (GridView) wall.findViewById(R.id.photo_wall);
		// Clicking photo 1 opens the viewer, which shows that photo's note and image.
		gv.performItemClick(gv.getAdapter().getView(1, null, gv), 1, 1);
		PhotoShowActivity show = TestSupport.next(wall, PhotoShowActivity.class);
		assertEquals("绿化缺损", text(show, R.id.tv_note));
		ImageView iv = (ImageView) show.findViewById(R.id.iv_photodetail);
		assertNotNull(iv.getDrawable());

		// One long-press selects the first photo, and 保存 closes the wall and leaves the form
		// showing 1.
		press(wall, 0);
		wall.findViewById(R.id.btn_save).performClick();
		assertTrue(wall.isFinishing());
		resume(form);
		assertEquals("1", text(form, R.id.tv_selectPhotoNumbers));
		assertEquals("确定要保存数据吗？", click(form, R.id.btn_addok));
		ok();
		assertEquals("本地数据存储成功并已提交服务器！", TestSupport.dialogMessage());

		wall = wall(form);
		String second = ((ImageClass) ((GridView) wall.findViewById(R.id.photo_wall)).getAdapter().getItem(1)).getUrl();
		assertTrue(new File(second).exists());
		// Photo 0 was still selected, so pressing it again clears it, while photo 1 becomes
		// selected. Only the second photo and its file are deleted.
		press(wall, 0);
		press(wall, 1);
		wall.findViewById(R.id.btn_del).performClick();
		assertEquals("删除成功!", TestSupport.toast());
		assertEquals("楼道堆物;", notes(wall));
		assertFalse(new File(second).exists());
	}

	@Test
	public void backFromANewPhotoDropsTheSelectionKeptForTheCheck() throws Exception {
		AddFourCheckActivity form = DailyCheckTest.form(DailyCheckTest.records("8101"), "锦绣苑5");
		PhotoWallActivity wall = add(wall(form), true, "门岗无人");
		press(wall, 0);
		wall.findViewById(R.id.btn_save).performClick();
		resume(form);
		assertEquals("1", text(form, R.id.tv_selectPhotoNumbers));
		wall = wall(form);
		wall.findViewById(R.id.btn_add).performClick();
		NewPhotoActivity np = TestSupport.next(wall, NewPhotoActivity.class);
		// Backing out of a new photo returns to the wall and clears the selection the form kept,
		// so its count drops to 0.
		np.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		TestSupport.next(np, PhotoWallActivity.class);
		resume(form);
		assertEquals("0", text(form, R.id.tv_selectPhotoNumbers));
	}

	@Test
	public void theUploadFragmentAsksForPhotosThenUploadsThemUnderTheCheck() throws Exception {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		UploadDataFragment up = new UploadDataFragment();
		// Hosts the fragment in a plain FragmentActivity. executePendingTransactions creates the
		// view before its button is looked up.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, up).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		View btn = up.getView().findViewById(R.id.btn_upload_image);
		btn.performClick();
		// With no photos set, pressing upload only asks for them.
		assertEquals("请选择需要上传的照片！", TestSupport.dialogMessage());

		File dir = RuntimeEnvironment.getApplication().getCacheDir();
		// A missing file between two real ones still ends in success. The empty check id is
		// replaced by a generated 32-character one.
		up.setValue(Arrays.asList(picture(new File(dir, "a.jpg"), "jpg"), new File(dir, "none.jpg").getPath(), picture(new File(dir, "b.png"), "png")), "");
		btn.performClick();
		assertEquals("确定上传照片？", TestSupport.dialogMessage());
		ok();
		assertEquals("上传照片成功！", TestSupport.dialogMessage());
		assertEquals(32, up.getSupervision_id().length());

		// A list holding only a missing file, even with the id SP001, ends in failure.
		up.setValue(Arrays.asList(new File(dir, "none.jpg").getPath()), "SP001");
		btn.performClick();
		ok();
		assertEquals("上传照片失败！", TestSupport.dialogMessage());
	}
}
