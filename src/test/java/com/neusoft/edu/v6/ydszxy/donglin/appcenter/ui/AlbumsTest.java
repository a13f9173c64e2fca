/*
 * Drives the personal album screens under Robolectric against a PortalServer that setUp starts and
 * logs in to, and that tearDown stops. albumList opens the app and waits for the first load. tab
 * finds a tab's list through the isMine flag of its page. myAlbum opens a named album of the mine
 * tab and waits for its photos. photo opens one grid photo and waits for its rows. The tests check
 * album and photo create, edit and delete, camera and gallery uploads, comments and swiping, by
 * reading the widgets and counting rows in the server store.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import static com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal.confirm;
import static com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal.text;
import static com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal.waitFinished;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.edu.album.Photo;
import com.neusoft.edu.album.PhotoRecord;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

/** Personal albums. */
@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {
	/**
	 * The server of the running test, set in setUp and stopped in tearDown.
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

	/** App[xiangceLocalApp]: the T3 grid cell of the home screen, and the album list once loaded. */
	private AlbumPersonalListActivity albumList() throws Exception {
		final AlbumPersonalListActivity list = Portal.openApp("xiangceLocalApp", AlbumPersonalListActivity.class);
		// firstLoad stays true until the first album load has finished, so tabs read after this
		// see their rows.
		Portal.waitFor(() -> !list.firstLoad);
		return list;
	}

	/** The album list of one tab page (好友相册 or 我的相册). */
	private static ListView tab(AlbumPersonalListActivity list, boolean mine) {
		ViewPager pager = (ViewPager) list.findViewById(R.id.mViewPager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			// Each pager page is an AlbumPersonalListView whose isMine flag tells the mine tab
			// from the friends tab.
			if (((AlbumPersonalListView) pager.getChildAt(i)).isMine == mine) {
				return (ListView) pager.getChildAt(i).findViewById(R.id.fresh_list_view);
			}
		}
		throw new AssertionError("no such tab");
	}

	private static List<String> names(ListView rows) {
		return Portal.texts(rows, R.id.txt_name);
	}

	/** 我的相册 tab, then the row of the named album: its photo grid once loaded. */
	private AlbumPhotoListActivity myAlbum(String name) throws Exception {
		AlbumPersonalListActivity list = albumList();
		// rightTab switches the pager to the mine tab at page 1.
		list.titleBar.rightTab.performClick();
		ShadowLooper.idleMainLooper();
		ListView rows = tab(list, true);
		// indexOf returns -1 for a name that is not listed, so the name must be one of the user's
		// albums.
		rows.performItemClick(null, names(rows).indexOf(name), 0);
		final AlbumPhotoListActivity album = Portal.next(list, AlbumPhotoListActivity.class);
		// Waits for both the album record and at least one photo, so an album without photos never
		// passes this wait.
		Portal.waitFor(() -> album.album != null && !album.photos.isEmpty());
		return album;
	}

	/** A photo of the grid, tapped: its detail once loaded. */
	private AlbumPhotoDetailActivity photo(AlbumPhotoListActivity album, int position) throws Exception {
		((GridView) album.findViewById(R.id.grid)).performItemClick(null, position, 0);
		final AlbumPhotoDetailActivity detail = Portal.next(album, AlbumPhotoDetailActivity.class);
		final ListView rows = (ListView) detail.findViewById(R.id.list_content);
		// The detail sets its list adapter once the photo and its comments have loaded.
		Portal.waitFor(() -> rows.getAdapter() != null);
		return detail;
	}

	/** 新建 on the album list: the create form. */
	private static AlbumCreateActivity createForm(AlbumPersonalListActivity list) {
		// On the album list, title_top_home opens the create form.
		list.findViewById(R.id.title_top_home).performClick();
		return Portal.next(list, AlbumCreateActivity.class);
	}

	private int photoCount(String albumId) {
		int count = 0;
		for (JSONObject photo : server.store().table("albumPhotos")) {
			// optString gives an empty string for a missing ALBUM_ID, so such rows never count.
			if (photo.optString("ALBUM_ID").equals(albumId)) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void friendsAndMyAlbumTabs() throws Exception {
		AlbumPersonalListActivity list = albumList();
		assertEquals("[教研活动]", names(tab(list, false)).toString());
		ListView mine = tab(list, true);
		assertEquals("[校园风光]", names(mine).toString());
		// The row shows the photo count in brackets and the visibility label of the album.
		assertEquals("(2)", text(mine.getAdapter().getView(0, null, mine), R.id.txt_photo_count));
		assertEquals("所有人可见", text(mine.getAdapter().getView(0, null, mine), R.id.album_auth_info));
		list.titleBar.rightTab.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(1, ((ViewPager) list.findViewById(R.id.mViewPager)).getCurrentItem());
	}

	@Test
	public void createAnAlbumThatMyTabThenShows() throws Exception {
		final AlbumPersonalListActivity list = albumList();
		AlbumCreateActivity create = createForm(list);
		((EditText) create.findViewById(R.id.edit_album_name)).setText("毕业旅行");
		create.findViewById(R.id.title_layout).performClick();
		waitFinished(create);
		assertEquals("创建相册成功！", ShadowToast.getTextOfLatestToast());
		JSONObject stored = server.store().find("albums", "NAME", "毕业旅行");
		// The new album belongs to the logged-in user, and VIEW_PERMISSION is stored as 1 when the
		// form's permission is left as it is.
		assertEquals("10001", stored.getString("CREATOR_USER_ID"));
		assertEquals("1", stored.getString("VIEW_PERMISSION"));
		// The result is delivered by hand; the reload shows as friendAlbums reaching two entries,
		// with the new album first on the mine tab.
		shadowOf(list).receiveResult(create.getIntent(), 100008, null);
		Portal.waitFor(() -> list.friendAlbums.size() == 2);
		assertEquals("[毕业旅行, 校园风光]", names(tab(list, true)).toString());
	}

	@Test
	public void anAlbumNeedsAName() throws Exception {
		AlbumCreateActivity create = createForm(albumList());
		create.findViewById(R.id.title_layout).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("请输入相册名称", ShadowToast.getTextOfLatestToast());
		assertFalse(create.isFinishing());
		// The album table keeps its three rows, so nothing was stored.
		assertEquals(3, server.store().table("albums").size());
	}

	@Test
	public void albumRowOpensItsPhotoGrid() throws Exception {
		AlbumPhotoListActivity album = myAlbum("校园风光");
		assertEquals(2, ((GridView) album.findViewById(R.id.grid)).getAdapter().getCount());
		assertEquals("相册： 校园风光", text(album.getWindow().getDecorView(), R.id.album_tv_name));
		assertEquals("2张", text(album.getWindow().getDecorView(), R.id.album_tv_count));
		// The modify control is shown because the album is the user's own.
		assertEquals(View.VISIBLE, album.findViewById(R.id.modify_album_layout).getVisibility());
	}

	@Test
	public void uploadACameraPhotoToMyAlbum() throws Exception {
		final AlbumPhotoListActivity album = myAlbum("校园风光");
		album.findViewById(R.id.title_top_home).performClick();
		Portal.mediaProvider();
		// Opens the popup of the title button and presses its take-photo button.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.btn__takephoto).performClick();
		Intent camera = shadowOf(album).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera intent names the output file through EXTRA_OUTPUT; the test writes a 60 by 40
		// JPEG there before reporting RESULT_OK, as a camera would.
		File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "jpg", shot);
		shadowOf(album).receiveResult(camera, Activity.RESULT_OK, null);
		// Two stored photos plus the new one make three.
		Portal.waitFor(() -> album.photos.size() == 3);
		assertEquals("照片上传成功", ShadowToast.getTextOfLatestToast());
		assertEquals(3, photoCount("1101"));
		// The new photo comes first, and its photoId600 address resolves to stored bytes on the
		// server.
		String url = ((Photo) album.photos.get(0)).photoId600;
		assertTrue(server.file(url).length > 0);
		assertEquals(3, ((GridView) album.findViewById(R.id.grid)).getAdapter().getCount());
	}

	@Test
	public void aGalleryPhotoUploadsBeforeTheCameraWasEverUsed() throws Exception {
		final AlbumPhotoListActivity album = myAlbum("校园风光");
		// Resets the camera directory before the menu opens, so the gallery path runs with no
		// earlier camera use.
		Portal.freshCameraDir(AlbumPhotoListActivity.class);
		album.findViewById(R.id.title_top_home).performClick();
		Portal.pickPhoto(album, new File(album.getCacheDir(), "gallery.jpg"));
		Portal.waitFor(() -> album.photos.size() == 3);
		assertEquals("照片上传成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void editMyAlbum() throws Exception {
		final AlbumPhotoListActivity album = myAlbum("校园风光");
		album.findViewById(R.id.modify_album_layout).performClick();
		Intent edit = shadowOf(album).getNextStartedActivity();
		// Built from the captured intent so result code 100009 can be handed back to the album
		// later.
		AlbumModifyActivity modify = Robolectric.buildActivity(AlbumModifyActivity.class, edit).setup().get();
		EditText name = (EditText) modify.findViewById(R.id.edit_album_name);
		assertEquals("校园风光", name.getText().toString());
		name.setText("校园四季");
		((EditText) modify.findViewById(R.id.edit_album_content)).setText("四季的校园");
		modify.findViewById(R.id.title_layout).performClick();
		waitFinished(modify);
		assertEquals("修改相册成功！", ShadowToast.getTextOfLatestToast());
		JSONObject stored = server.store().find("albums", "RESOURCE_ID", "1101");
		assertEquals("校园四季", stored.getString("NAME"));
		assertEquals("四季的校园", stored.getString("DESCRIPTION"));
		// SITE is not changed on the form and keeps its stored value.
		assertEquals("主校区", stored.getString("SITE"));
		shadowOf(album).receiveResult(edit, 100009, null);
		final TextView title = (TextView) album.findViewById(R.id.album_tv_name);
		Portal.waitFor(() -> "相册： 校园四季".equals(title.getText().toString()));
	}

	@Test
	public void deleteMyAlbum() throws Exception {
		AlbumPhotoListActivity album = myAlbum("校园风光");
		album.findViewById(R.id.create_layout).performClick();
		// confirm presses the confirmation dialog's button.
		confirm();
		waitFinished(album);
		assertEquals("删除相册成功！", ShadowToast.getTextOfLatestToast());
		assertNull(server.store().find("albums", "RESOURCE_ID", "1101"));
		// Deleting the album also removes all of its photos from the store.
		assertEquals(0, photoCount("1101"));
	}

	@Test
	public void photoWithItsComments() throws Exception {
		// The comment is stored before the detail loads; MODULE_KEY and MODULE_PK_ID tie it to
		// photo 1202, and its time is an object holding milliseconds.
		server.store().add("comments", new JSONObject().put("RESOURCE_ID", "c1").put("MODULE_KEY", "COMMENT_ALBUM_PHOTO_KEY")
				.put("MODULE_PK_ID", "1202").put("COMMENT_TEXT", "拍得真好").put("COMMENT_USER_ID", "10002")
				.put("COMMENT_USER_NAME", "李华").put("COMMENT_TYPE", "comment")
				.put("COMMENT_UPD_TIME", new JSONObject().put("time", System.currentTimeMillis())));
		// Grid position 0 is photo 1202, the one deleteAPhotoOfMyAlbum removes.
		AlbumPhotoDetailActivity detail = photo(myAlbum("校园风光"), 0);
		ListView rows = (ListView) detail.findViewById(R.id.list_content);
		// One header row plus one row for the comment.
		assertEquals(2, rows.getAdapter().getCount());
		View header = rows.getAdapter().getView(0, null, rows);
		assertEquals("张明", text(header, R.id.txt_name));
		assertEquals("1条评论", text(header, R.id.txt_blog_item_lcomment));
		View comment = rows.getAdapter().getView(1, null, rows);
		assertEquals("李华", text(comment, R.id.txt_name));
		assertEquals("拍得真好", text(comment, R.id.txt_info));
	}

	@Test
	public void deleteAPhotoOfMyAlbum() throws Exception {
		AlbumPhotoListActivity album = myAlbum("校园风光");
		AlbumPhotoDetailActivity detail = photo(album, 0);
		// On one's own photo the title button reads 删除.
		assertEquals("删除", text(detail.getWindow().getDecorView(), R.id.title_top_home_text));
		detail.findViewById(R.id.title_top_home).performClick();
		confirm();
		waitFinished(detail);
		assertEquals("删除图片成功！", ShadowToast.getTextOfLatestToast());
		assertNull(server.store().find("albumPhotos", "RESOURCE_ID", "1202"));
		// One of the album's two photos remains.
		assertEquals(1, photoCount("1101"));
	}

	@Test
	public void swipeThroughPhotos() throws Exception {
		// Builds PhotoRecords from the store rows of album 1101 and hands them to the application
		// through setArranges; PhotoActivity shows them starting at the index extra.
		List<PhotoRecord> records = new ArrayList<PhotoRecord>();
		for (JSONObject photo : server.store().table("albumPhotos")) {
			if (photo.optString("ALBUM_ID").equals("1101")) {
				PhotoRecord record = new PhotoRecord();
				record.hydrate(photo);
				records.add(record);
			}
		}
		((MyApplication) RuntimeEnvironment.getApplication()).setArranges(records);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class).putExtra("index", 0);
		PhotoActivity photos = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) photos.findViewById(R.id.view_pager);
		assertEquals(0, pager.getCurrentItem());
		pager.setCurrentItem(1);
		ShadowLooper.idleMainLooper();
		assertEquals(1, pager.getCurrentItem());
		View page = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			// Pages are tagged with their record, so the second page is found by identity with
			// records.get(1).
			if (pager.getChildAt(i).getTag() == records.get(1)) {
				page = pager.getChildAt(i);
			}
		}
		// The index reads position plus one over the total, so page 1 of two records shows 2/2.
		assertEquals("2/2", text(page, R.id.txt_index));
		assertEquals("浏览 1 次", text(page, R.id.txt_views));
	}
}
