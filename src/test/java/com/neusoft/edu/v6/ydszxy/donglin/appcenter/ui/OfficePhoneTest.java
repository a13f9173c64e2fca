/*
 * Robolectric tests for the office phone book and a department circle's phone list, each run
 * against a freshly started PortalServer with a logged-in student. phoneBook opens the app and
 * waits for its two type groups. Tapping a unit's child row starts a detail list keyed by UNIT_ID,
 * and that test builds the screen from the recorded intent. phones waits for a phone list to reach
 * an exact row count. Taps on phone rows turn into an SMS intent on the unit screen, into a dial
 * intent on the circle screen, or into no intent when the number is empty.
 */
package com.neusoft.edu.v6.ydszxy.donglin.appcenter.ui;

import static com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.neusoft.edu.v6.ydszxy.donglin.appcenter.Portal;
import com.neusoft.edu.v6.ydszxy.donglin.appcenter.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import portal.PortalServer;

/** The office phone book by unit, a unit's numbers, a circle's phones. */
@RunWith(RobolectricTestRunner.class)
public class OfficePhoneTest {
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

	/** T3 → the 办公电话 cell: the phone book, once its type groups are loaded. */
	private OfficePhoneActivity phoneBook() throws Exception {
		final OfficePhoneActivity book = Portal.openApp("officePhoneLocalApp", OfficePhoneActivity.class);
		// Exactly two groups must load before any test looks at group or child views.
		Portal.waitFor(() -> units(book).getExpandableListAdapter().getGroupCount() == 2);
		return book;
	}

	private static ExpandableListView units(OfficePhoneActivity book) {
		return (ExpandableListView) book.findViewById(R.id.expandableListView);
	}

	/** Waits until the list of a phone screen shows rows. */
	private static ListView phones(final BaseActivity screen, final int rows) throws Exception {
		final ListView list = (ListView) screen.findViewById(R.id.list_content);
		// Waits for an exact count, so a list that settles at any other row count never ends the
		// wait.
		Portal.waitFor(() -> list.getAdapter().getCount() == rows);
		return list;
	}

	/** Circle>办公电话: the menu cell of the department circle 计算机学院, and the screen it starts. */
	private QuanziOfficePhoneListActivity circlePhones() throws Exception {
		return Portal.departmentMenu(Portal.home(), 7, QuanziOfficePhoneListActivity.class);
	}

	@Test
	public void phoneBookShowsUnitsUnderTheirTypes() throws Exception {
		ExpandableListView list = units(phoneBook());
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		// The activity expands every group itself once they load, so no test taps a group header.
		assertTrue(list.isGroupExpanded(0) && list.isGroupExpanded(1));
		assertEquals("行政部门", text(adapter.getGroupView(0, true, null, list), R.id.title_text));
		assertEquals("教务处", text(adapter.getChildView(0, 0, false, null, list), R.id.title_text));
		assertEquals("教学单位", text(adapter.getGroupView(1, true, null, list), R.id.title_text));
		assertEquals("计算机学院", text(adapter.getChildView(1, 0, false, null, list), R.id.title_text));
	}

	@Test
	public void unitRowListsItsNumbersAndARowTextsThatNumber() throws Exception {
		OfficePhoneActivity book = phoneBook();
		ExpandableListView list = units(book);
		// The click listener sits on the img_bg view inside the child row, not on the row itself.
		list.getExpandableListAdapter().getChildView(0, 0, false, null, list).findViewById(R.id.img_bg).performClick();
		Intent intent = shadowOf(book).getNextStartedActivity();
		// The unit tapped, the first child of the first group, carries id 1002 to the detail
		// screen.
		assertEquals("1002", intent.getStringExtra("UNIT_ID"));
		OfficePhoneDetailListActivity unit = Robolectric.buildActivity(OfficePhoneDetailListActivity.class, intent).setup().get();
		ListView rows = phones(unit, 2);
		View first = rows.getAdapter().getView(0, null, rows);
		assertEquals("名称：教务处办公室", text(first, R.id.txt_name));
		assertEquals("电话：0411-80001002", text(first, R.id.txt_dep));
		assertEquals("名称：考务科", text(rows.getAdapter().getView(1, null, rows), R.id.txt_name));
		// Tapping a row on the unit screen opens an SMS to that row's number instead of dialling
		// it.
		rows.performItemClick(null, 1, 1);
		Intent sms = shadowOf(unit).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:0411-80001012", sms.getDataString());
	}

	@Test
	public void circlePhoneRowOpensTheDialer() throws Exception {
		QuanziOfficePhoneListActivity circle = circlePhones();
		// The circle list also holds two rows, and the second has no number.
		ListView rows = phones(circle, 2);
		assertEquals("名称：计算机学院实验中心", text(rows.getAdapter().getView(0, null, rows), R.id.txt_name));
		rows.performItemClick(null, 0, 0);
		Intent dial = shadowOf(circle).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0411-80003001", dial.getDataString());
	}

	@Test
	public void circlePhoneRowWithoutANumberDialsNothing() throws Exception {
		QuanziOfficePhoneListActivity circle = circlePhones();
		ListView rows = phones(circle, 2);
		assertEquals("电话：", text(rows.getAdapter().getView(1, null, rows), R.id.txt_dep));
		// An empty number starts nothing, so the shadow has no intent to return.
		rows.performItemClick(null, 1, 1);
		assertNull(shadowOf(circle).getNextStartedActivity());
	}
}
