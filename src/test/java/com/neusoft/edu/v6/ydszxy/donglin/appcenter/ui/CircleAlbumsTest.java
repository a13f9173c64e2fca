/*
 * Drives the circle album screens under Robolectric against a fresh PortalServer holding its
 * starting data, logged in as the same student each time. Helpers chain from the album list to an
 * album's photo grid and then to a single photo with its comments, each waiting until its screen
 * has loaded. The album list is a ViewPager with one tab for the circle's albums and one for the
 * user's own. Tests act through taps, dialogs, pickers or the camera, then check the views and the
 * server's tables and files. photoCount holds the store's lock while it counts.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import static com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal.confirm;
import static com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal.follow;
import static com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal.tap;
import static com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

/** Circle albums, from Circle>相册 of the 摄影协会 circle home, as 张明. */
@RunWith(RobolectricTestRunner.class)
public class CircleAlbumsTest {
	/**
	 * Replaced in every setUp and stopped in tearDown, so each test starts from the same albums
	 * and photos.
	 */
	private PortalServer server;

	@Before
	public void setUp() throws Exception {
		server = Portal.start();
		Portal.logIn("20210001", "student1");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** T2 → 列表 → 摄影协会 → menu 相册: the circle's album list, once loaded. */
	private AlbumQuanziListActivity albumList() throws Exception {
		// The home activity is built directly here rather than through Portal.home().
		NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
		QuanziDetailMainActivity circle = Portal.circleHome(home);
		// Menu index 1 opens 相册, where the activity tests use index 4 for 活动.
		Portal.tapMenu(circle, 1);
		final AlbumQuanziListActivity list = follow(circle, AlbumQuanziListActivity.class);
		// Waits for rows on tab 0 and a visible 新建 button, so a test can tap it straight away.
		Portal.waitFor(() -> names(list, 0).size() > 0 && list.titleBar.findViewById(R.id.title_top_home).getVisibility() == View.VISIBLE);
		return list;
	}

	/** The list of the newest page of tab 0 (the circle's albums) or 1 (mine). */
	private static ListView page(AlbumQuanziListActivity list, int tab) {
		// The pager may keep several page views at once.
		ViewPager pager = list.viewPager;
		// Scans from the last child down, so the most recently added page for the tab wins when
		// there are several.
		for (int i = pager.getChildCount() - 1; i >= 0; i--) {
			View child = pager.getChildAt(i);
			// myTab is true only for the user's own tab, so tab 1 matches it and any other number
			// matches the circle tab.
			if (child instanceof AlbumListPageView && ((AlbumListPageView) child).myTab == (tab == 1)) {
				return (ListView) child.findViewById(R.id.fresh_list_view);
			}
		}
		// Fails the test when no page for that tab is attached yet.
		throw new AssertionError("no page " + tab);
	}

	private static List<String> names(AlbumQuanziListActivity list, int tab) {
		// Collects the txt_name text of every row of that tab's list, in list order.
		return Portal.texts(page(list, tab), R.id.txt_name);
	}

	/** Taps an album row of a tab and waits for its photos. */
	private AlbumQuanziPhotoListActivity photos(AlbumQuanziListActivity list, int tab, int row, final int count) throws Exception {
		// Row and id are both the position, so row 0 opens the first album of that tab.
		page(list, tab).performItemClick(null, row, row);
		final AlbumQuanziPhotoListActivity photos = follow(list, AlbumQuanziPhotoListActivity.class);
		final GridView grid = (GridView) photos.findViewById(R.id.grid);
		// Waits for both the grid size and the album header data; count is the number of photos
		// the album should hold.
		Portal.waitFor(() -> grid.getAdapter().getCount() == count && photos.album != null);
		return photos;
	}

	/** 张明's album 校园风光 (my tab), with its two photos. */
	private AlbumQuanziPhotoListActivity myAlbum() throws Exception {
		// Row 0 of tab 1 is the user's only album, 4102, which holds two photos at start.
		return photos(albumList(), 1, 0, 2);
	}

	/** Taps a photo of the grid and waits for the photo and its comments. */
	private AlbumQuanziPhotoDetailActivity photoDetail(AlbumQuanziPhotoListActivity photos, int position) throws Exception {
		((GridView) photos.findViewById(R.id.grid)).performItemClick(null, position, position);
		final AlbumQuanziPhotoDetailActivity detail = follow(photos, AlbumQuanziPhotoDetailActivity.class);
		final ListView rows = (ListView) detail.findViewById(R.id.list_content);
		// The adapter is still null until the detail load returns, hence the null check before
		// counting.
		Portal.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
		return detail;
	}

	private JSONObject album(String id) {
		// Returns null once the album is deleted; tests use that to prove removal.
		return server.store().find("circleAlbums", "RESOURCE_ID", id);
	}

	private int photoCount(String albumId) {
		// Iterates the table while holding the store's lock.
		synchronized (server.store()) {
			int count = 0;
			for (JSONObject photo : server.store().table("albumPhotos")) {
				// optString yields an empty string when ALBUM_ID is missing, so such photos are
				// never counted.
				count += photo.optString("ALBUM_ID").equals(albumId) ? 1 : 0;
			}
			return count;
		}
	}

	@Test
	public void circleAlbumsAndMineShowOnTheirTabs() throws Exception {
		AlbumQuanziListActivity list = albumList();
		// Tab 0 lists both circle albums, while tab 1 lists only the user's own.
		assertEquals("[外拍合影, 校园风光]", names(list, 0).toString());
		assertEquals("[校园风光]", names(list, 1).toString());
		// Row 1 of tab 0 is 校园风光, the user's album, with its two photos.
		View row = page(list, 0).getAdapter().getView(1, null, page(list, 0));
		assertEquals("(2)", text(row, R.id.txt_photo_count));
		assertEquals("所有人可见", text(row, R.id.album_auth_info));
		assertEquals("新建", text(list.titleBar, R.id.title_top_home_text));
	}

	@Test
	public void newAlbumIsCreatedInTheCircleAndListed() throws Exception {
		final AlbumQuanziListActivity list = albumList();
		tap(list.findViewById(R.id.title_top_home));
		// peek leaves the intent queued for follow below, while keeping it to reply with later.
		Intent start = shadowOf(list).peekNextStartedActivity();
		final AlbumQuanziCreateActivity create = follow(list, AlbumQuanziCreateActivity.class);
		((EditText) create.findViewById(R.id.edit_album_name)).setText("毕业照");
		tap(create.findViewById(R.id.title_layout));
		Portal.waitFor(() -> create.isFinishing());
		assertEquals("创建相册成功！", ShadowToast.getTextOfLatestToast());
		JSONObject saved = server.store().find("circleAlbums", "NAME", "毕业照");
		assertEquals("2001", saved.getString("CIRCLE_ID"));
		assertEquals("10001", saved.getString("CREATOR_USER_ID"));
		// Returning result code 100008 for that intent makes the list reload; tab 1 grows from one
		// album to two.
		shadowOf(list).receiveResult(start, 100008, null);
		Portal.waitFor(() -> names(list, 1).size() == 2);
		assertEquals("[毕业照, 校园风光]", names(list, 1).toString());
		// The new album comes first on both tabs, ahead of the ones there before.
		assertEquals("[毕业照, 外拍合影, 校园风光]", names(list, 0).toString());
	}

	@Test
	public void anAlbumWithoutANameIsNotCreated() throws Exception {
		AlbumQuanziListActivity list = albumList();
		tap(list.findViewById(R.id.title_top_home));
		AlbumQuanziCreateActivity create = follow(list, AlbumQuanziCreateActivity.class);
		tap(create.findViewById(R.id.title_layout));
		assertEquals("请输入相册名称", ShadowToast.getTextOfLatestToast());
		assertFalse(create.isFinishing());
		// Three albums are there at start; an unchanged size means nothing was saved.
		assertEquals(3, server.store().table("circleAlbums").size());
	}

	@Test
	public void albumRowShowsItsPhotos() throws Exception {
		// Row 0 of tab 0 is another user's album holding one photo.
		AlbumQuanziPhotoListActivity photos = photos(albumList(), 0, 0, 1);
		assertEquals("相册： 外拍合影", text(photos.getWindow().getDecorView(), R.id.album_tv_name));
		assertEquals("来自 李华", text(photos.getWindow().getDecorView(), R.id.album_username));
		assertEquals("1张", text(photos.getWindow().getDecorView(), R.id.album_tv_count));
		// someone else's album: no upload, edit or delete
		assertEquals(View.INVISIBLE, photos.findViewById(R.id.title_top_home).getVisibility());
		assertEquals(View.GONE, photos.findViewById(R.id.bottom_btn_layout).getVisibility());
	}

	@Test
	public void aGalleryPhotoUploadsBeforeTheCameraWasEverUsed() throws Exception {
		final AlbumQuanziPhotoListActivity photos = myAlbum();
		Portal.freshCameraDir(AlbumQuanziPhotoListActivity.class);
		tap(photos.findViewById(R.id.title_top_home));
		// The picked file sits in the activity's cache dir; a third grid cell and the toast show
		// it went up after the album's two photos.
		Portal.pickPhoto(photos, new File(photos.getCacheDir(), "gallery.jpg"));
		final GridView grid = (GridView) photos.findViewById(R.id.grid);
		Portal.waitFor(() -> grid.getAdapter().getCount() == 3);
		assertEquals("照片上传成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void photoTakenWithTheCameraIsUploaded() throws Exception {
		// Set up before the album opens, ahead of any camera use.
		Portal.mediaProvider();
		final AlbumQuanziPhotoListActivity photos = myAlbum();
		tap(photos.findViewById(R.id.title_top_home));
		// The new button opens a popup window, and its take-photo button fires the camera intent.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.btn__takephoto).performClick();
		Intent camera = shadowOf(photos).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The activity chose this output file; the test writes a 60×45 JPEG there to play the
		// camera.
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		ImageIO.write(new BufferedImage(60, 45, BufferedImage.TYPE_INT_RGB), "jpg", new File(output.getPath()));
		// The result carries no data intent, so the activity must read the photo from the output
		// file it chose.
		shadowOf(photos).receiveResult(camera, Activity.RESULT_OK, null);
		final GridView grid = (GridView) photos.findViewById(R.id.grid);
		Portal.waitFor(() -> grid.getAdapter().getCount() == 3);
		assertEquals("照片上传成功", ShadowToast.getTextOfLatestToast());
		// Album 4102 goes from two photos to three.
		assertEquals(3, photoCount("4102"));
		assertEquals("3张", text(photos.getWindow().getDecorView(), R.id.album_tv_count));
		List<JSONObject> all = server.store().table("albumPhotos");
		// The newest upload is taken to be the table's last row.
		JSONObject uploaded = all.get(all.size() - 1);
		assertEquals("4102", uploaded.getString("ALBUM_ID"));
		assertTrue(uploaded.getString("VIEW_NAME").endsWith(".jpg"));
		// The upload stored a 600 version whose bytes are non-empty.
		assertTrue(server.file(uploaded.getString("PHOTO_ID_600")).length > 0);
	}

	@Test
	public void albumIsEdited() throws Exception {
		AlbumQuanziPhotoListActivity photos = myAlbum();
		tap(photos.findViewById(R.id.modify_album_layout));
		final AlbumQuanziModifyActivity modify = follow(photos, AlbumQuanziModifyActivity.class);
		assertEquals("校园风光", ((EditText) modify.findViewById(R.id.edit_album_name)).getText().toString());
		assertEquals("主校区", ((EditText) modify.findViewById(R.id.edit_album_address)).getText().toString());
		((EditText) modify.findViewById(R.id.edit_album_name)).setText("秋天的校园");
		((EditText) modify.findViewById(R.id.edit_album_content)).setText("银杏道");
		tap(modify.findViewById(R.id.title_layout));
		Portal.waitFor(() -> modify.isFinishing());
		assertEquals("修改相册成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("秋天的校园", album("4102").getString("NAME"));
		assertEquals("银杏道", album("4102").getString("DESCRIPTION"));
		// Only name and description were edited, so SITE keeps 主校区.
		assertEquals("主校区", album("4102").getString("SITE"));
	}

	@Test
	public void albumIsDeletedWithItsPhotos() throws Exception {
		final AlbumQuanziPhotoListActivity photos = myAlbum();
		tap(photos.findViewById(R.id.create_layout));
		// Accepts the confirmation dialog that the delete button opened.
		confirm();
		Portal.waitFor(() -> photos.isFinishing());
		assertEquals("删除相册成功！", ShadowToast.getTextOfLatestToast());
		assertNull(album("4102"));
		// Deleting the album also removed both of its photos.
		assertEquals(0, photoCount("4102"));
	}

	@Test
	public void photoShowsWithItsComments() throws Exception {
		// MODULE_PK_ID 4122 attaches the comment to the photo at grid position 0 of album 4102.
		server.store().add("comments", new JSONObject().put("RESOURCE_ID", "4131").put("MODULE_KEY", "COMMENT_ALBUM_PHOTO_KEY")
				.put("MODULE_PK_ID", "4122").put("COMMENT_TEXT", "拍得真好").put("COMMENT_USER_ID", "10002")
				.put("COMMENT_USER_NAME", "李华").put("COMMENT_TYPE", "comment")
				.put("COMMENT_UPD_TIME", new JSONObject().put("time", 1781418000000L)));
		AlbumQuanziPhotoDetailActivity detail = photoDetail(myAlbum(), 0);
		ListView rows = (ListView) detail.findViewById(R.id.list_content);
		// Two rows: the photo itself at row 0, then its one comment.
		assertEquals(2, rows.getAdapter().getCount());
		View photo = rows.getAdapter().getView(0, null, rows);
		assertEquals("张明", text(photo, R.id.txt_name));
		assertEquals("1条评论", text(photo, R.id.txt_blog_item_lcomment));
		assertEquals("拍得真好", text(rows.getAdapter().getView(1, null, rows), R.id.txt_info));
	}

	@Test
	public void photoIsDeleted() throws Exception {
		// Position 1 of the grid is photo 4121, the one checked below.
		final AlbumQuanziPhotoDetailActivity detail = photoDetail(myAlbum(), 1);
		assertEquals("删除", text(detail.findViewById(R.id.title_layout), R.id.title_top_home_text));
		tap(detail.findViewById(R.id.title_top_home));
		confirm();
		Portal.waitFor(() -> detail.isFinishing());
		assertEquals("删除图片成功！", ShadowToast.getTextOfLatestToast());
		assertNull(server.store().find("albumPhotos", "RESOURCE_ID", "4121"));
		// Album 4102 keeps one of its two photos.
		assertEquals(1, photoCount("4102"));
	}
}
