/*
 * One test selects the second product. It checks that the menu's recommendation sends an SMS
 * composer intent with that product's text. It checks that HytjPage lists contacts from a
 * RoboCursor registered on the content resolver and fills a product spinner. Last, a DataCache
 * written to file must read back with the same product count, while a cache holding a list among
 * its products must read back with none. The harness stops in finally even when an assert fails.
 */
package com.zentalix.zb.hnwosee;

import static stubs.App.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zentalix.zb.hnwosee.vo.DataCache;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;

import stubs.App;

/** Job 13: the menu's recommendation SMS of the current product, and HytjPage with products and contacts. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {

	@Test
	public void smsComposerGetsTheProductTextAndHytjPageListsContacts() throws Exception {
		App app = new App();
		try {
			app.start();
			app.run("row product_list 1");
			String shown = app.run("menu menu_hytj");
			// Only the start of the SMS body is checked. The text after the product code is not.
			assertTrue(shown, shown.contains("(intent android.intent.action.SENDTO smsto: Bundle[{sms_body=沃看洛阳路况,编辑短信KTLYLK"));

			RoboCursor contacts = new RoboCursor();
			contacts.setColumnNames(Arrays.asList(Phone.DISPLAY_NAME, Phone.NUMBER));
			contacts.setResults(new Object[][] { { "张三", "13800000001" } });
			// The cursor is registered before the page is built, so the page's contact query gets
			// this one row.
			shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(Phone.CONTENT_URI, contacts);
			HytjPage page = Robolectric.buildActivity(HytjPage.class).setup().get();
			ListView list = (ListView) page.findViewById(R.id.number_list);
			// Asking the adapter for position 0 with no convert view builds the row without
			// relying on list layout.
			View row = list.getAdapter().getView(0, null, list);
			assertEquals("张三", ((TextView) row.findViewById(R.id.ItemImage)).getText().toString());
			assertEquals("13800000001", ((TextView) row.findViewById(R.id.ItemTitle)).getText().toString());
			Spinner products = (Spinner) page.findViewById(R.id.product_spinner);
			// The spinner's adapter is set after setup returns, hence the wait.
			waitFor(() -> products.getAdapter() != null);
			assertEquals("洛阳路况", products.getAdapter().getItem(2));

			// the cache the menu wrote reads back; one holding a class the cache never holds is refused
			int count = DataCache.getInstance().getAllProducts().size();
			// Clearing the singleton makes readFromFile rebuild the instance from the file instead
			// of keeping the one in memory.
			DataCache.setInstance(null);
			DataCache.readFromFile();
			assertTrue(count > 0 && DataCache.getInstance().getAllProducts().size() == count);
			// An ArrayList joins the products. After writing and reading back, the whole product
			// list is expected empty, not just that entry dropped.
			DataCache.getInstance().getAllProducts().add(new ArrayList<Object>());
			DataCache.writeToFile();
			DataCache.setInstance(null);
			DataCache.readFromFile();
			assertTrue(DataCache.getInstance().getAllProducts().isEmpty());
		} finally {
			app.stop();
		}
	}
}
