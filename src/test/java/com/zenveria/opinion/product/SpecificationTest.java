/*
 * Opens p1's product page, taps its specification section and checks that the screen it starts
 * lists each group's name followed by its rows as label and value pairs, in the backend's order.
 */
package com.zenveria.opinion.product;

import android.app.Activity;

import com.zenveria.opinion.AppRunner;
import com.zenveria.opinion.AppTest;
import com.zenveria.opinion.R;
import com.zenveria.opinion.view.ui.productspecification.ProductSpecificationActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The product page's "All details" opens the specification screen. */
public class SpecificationTest extends AppTest {

    @Test
    public void specificationSectionOpensGroupsWithTheirRows() throws Exception {
        Activity page = ProductInfoTest.open("p1");
        ProductInfoTest.click(page, R.id.rlProductSpecification);

        // The started activity is built here, and idle then lets its list load before its text is
        // read.
        Activity specs = AppRunner.followNextStarted();
        assertTrue(specs instanceof ProductSpecificationActivity);
        AppRunner.idle();
        String text = AppRunner.visibleText(specs.findViewById(R.id.rvSpecificationCategoryList));
        assertEquals("General\nBrand\nNova\nModel\nX5\nColour\nMidnight Black\n"
                + "Display\nSize\n6.4 inch\nResolution\n2400 x 1080\nBattery\nCapacity\n5000 mAh", text);
    }
}
