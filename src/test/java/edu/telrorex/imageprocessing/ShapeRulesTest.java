/*
 * Checks the picture-shape rules on their own: ImageObjectView.addShape reads shape specs into
 * ImageObjects, ImageObject writes its attributes as semicolon-joined parts and reads single parts
 * back, hit tests map picture points into a scaled, centred view, and style flags are set and
 * cleared bit by bit. ColorSelectorView is checked for mapping colour names to values both ways.
 */
package edu.telrorex.imageprocessing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShapeRulesTest {

	@Test
	public void addShapeReadsRectanglesPolygonsCirclesAndFlags() {
		ImageObjectView view = new ImageObjectView(RuntimeEnvironment.getApplication());
		// The second argument becomes the shape's state, and the number after type: is read as
		// flags: 5 holds 1 and 4 but not 2.
		view.addShape("id:3:Rec:0,0,4,2:type:5", 100);
		view.addShape("id:4:Pol:0,0,10,0,5,8:data:cat", 110);
		view.addShape("id:5:Cir:10,20,5:type:8", 100);

		ImageObject rectangle = view.findById("id:3");
		assertEquals(0, rectangle.type);
		assertEquals(4, rectangle.points.size());
		// A Rec spec x1,y1,x2,y2 gives four corners, with corner 1 at (x1, y2) and corner 3 at
		// (x2, y1).
		assertEquals(new PointF(0, 2), rectangle.points.get(1));
		assertEquals(new PointF(4, 0), rectangle.points.get(3));
		assertTrue(rectangle.hasAttr(1) && rectangle.hasAttr(4) && !rectangle.hasAttr(2));
		assertEquals(100, rectangle.state);

		// The id is found with or without its id: prefix.
		ImageObject polygon = view.findById("4");
		assertEquals(3, polygon.points.size());
		// The centre is the middle of the bounds, not the mean of the points: x spans 0..10 and y
		// spans 0..8, giving (5, 4).
		assertEquals(new PointF(5, 4), polygon.center);
		assertEquals("cat", polygon.text);

		ImageObject circle = view.findById("id:5");
		assertEquals(3, circle.type);
		// Cir takes cx,cy,r; with y growing downward, the left point is (10 - 5, 20) and the top
		// point is (10, 20 - 5).
		assertEquals(new PointF(5, 20), circle.leftPoint);
		assertEquals(new PointF(10, 15), circle.topPoint);
		assertTrue(circle.hasStyle(8));

		assertNull(view.findById("id:99"));
		// An unknown id and a non-numeric id both give null.
		assertNull(view.findById("id:x"));
	}

	@Test
	public void attributesAreWrittenAndReadBack() {
		ImageObject shape = new ImageObject();
		assertEquals("", shape.toAttributes());
		shape.attrFlags = 1 | 2 | 64 | 256;
		shape.fillColor = Color.parseColor("#FFA500");
		shape.addStyle(4);
		shape.toShape = new ImageObject();
		shape.toShape.objectId = 7;
		shape.addStyle(1);
		shape.text = "cat";
		String attributes = shape.toAttributes();
		// Parts come out in the order fill, id, state, data, with the fill colour written by its
		// name.
		assertEquals("fill:orange;id:7;state:showborder;data:cat", attributes);
		// extractAttribute picks one part by flag; 8 and 256 both pick the state part, and a
		// missing part gives an empty string.
		assertEquals("fill:orange", ImageObject.extractAttribute(attributes, 1));
		assertEquals("id:7", ImageObject.extractAttribute(attributes, 2));
		assertEquals("state:showborder", ImageObject.extractAttribute(attributes, 8));
		assertEquals("state:showborder", ImageObject.extractAttribute(attributes, 256));
		assertEquals("data:cat", ImageObject.extractAttribute(attributes, 64));
		assertEquals("", ImageObject.extractAttribute("fill:red", 64));

		// a fill without the fill attribute, or a border without the border attribute, is not written
		shape.attrFlags = 2;
		assertEquals("id:7", shape.toAttributes());
	}

	@Test
	public void hitTestsAndStyleFlags() {
		new ImageObjectView(RuntimeEnvironment.getApplication());
		ImageObject shape = new ImageObject();
		shape.setPoints(1, new float[] { 0, 0, 0, 2, 4, 2, 4, 0 });
		// Before the image and view sizes are set, the shape matches no point.
		assertFalse(shape.containsPoint(new PointF(2, 1)));
		shape.setImageSize(new PointF(100, 50));
		shape.setViewSize(new PointF(204, 104));
		// twice the size, centred: the picture's (0,0)-(4,2) is the view's (2,2)-(10,6)
		assertTrue(shape.containsPoint(new PointF(6, 4)));
		assertFalse(shape.containsPoint(new PointF(30, 4)));
		shape.attrFlags = 1;
		// With attribute flag 1, x = 20 hits although the shape spans x 2..10 in the view.
		assertTrue(shape.containsPoint(new PointF(20, 4)));

		shape.addStyle(2);
		shape.addStyle(4);
		shape.removeStyle(2);
		// Removing 16, which was never set, leaves the other flags unchanged.
		shape.removeStyle(16);
		assertEquals(4, shape.styleFlags);
		assertTrue(shape.hasAttr(0));
	}

	@Test
	public void colourNamesAndValuesMapBothWays() {
		assertEquals(Color.parseColor("#FF69B4"), ColorSelectorView.colorFromName("Pink"));
		// Names match without regard to case; an unknown name gives 0, and an unknown colour gives
		// an empty name.
		assertEquals(0, ColorSelectorView.colorFromName("teal"));
		assertEquals("black", ColorSelectorView.nameFromColor(Color.BLACK));
		assertEquals("", ColorSelectorView.nameFromColor(Color.CYAN));

		ColorSelectorView selector = new ColorSelectorView(RuntimeEnvironment.getApplication());
		// A new selector starts on red; child 6 picks blue and is tagged with that colour value,
		// so findViewWithTag finds it.
		assertEquals(Color.RED, selector.getSelectedColor());
		selector.getChildAt(6).performClick();
		assertEquals(Color.parseColor("#0000FF"), selector.getSelectedColor());
		assertSame(selector.getChildAt(6), selector.findViewWithTag(Color.BLUE));
	}
}
