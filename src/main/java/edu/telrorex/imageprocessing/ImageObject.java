/*
 * Holds one drawable overlay element (a closed polygon, an open line or a circle) whose points are
 * kept in image coordinates and copied into view coordinates for drawing and hit testing.
 * setPoints fills the point list. updateExtremes then derives the topmost, bottommost, leftmost
 * and rightmost points and a bounding-box center. updateScaledPoints maps all of these into the
 * view once both the image size and the view size are known. draw paints a border, a translucent
 * yellow fill, a highlight fill and optional text according to the bits in styleFlags and
 * attrFlags, while toAttributes and extractAttribute write and read a semicolon-separated
 * key:value answer string.
 */
package edu.telrorex.imageprocessing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import edu.telrorex.answer.Dimens;

import java.util.ArrayList;
import java.util.List;

public final class ImageObject {
	/**
	 * View-coordinate copies of the extremes and center, rebuilt by updateScaledPoints;
	 * containsPoint and the center text in draw read these, never the image-coordinate originals.
	 */
	private PointF scaledTop, scaledLeft, scaledBottom, scaledRight, scaledCenter;
	private Bitmap background;
	
	/**
	 * Width is held in x and height in y; both must be set before any scaled value exists.
	 */
	PointF imageSize, viewSize;
	
	/**
	 * updateExtremes assigns these as references to elements of points, not copies.
	 */
	PointF topPoint, leftPoint, bottomPoint, rightPoint;
	public PointF center, startPoint, endPoint;
	
	/**
	 * Drawn without scaling and tested with containsPoint against scaled values, so it is read as
	 * a view position.
	 */
	PointF textPosition;
	
	public int objectId = 0;
	/**
	 * A link line records both ends here; on a shape, toShape is what toAttributes writes as
	 * "id:".
	 */
	public ImageObject fromShape;	
	public ImageObject toShape;	
	
	/**
	 * type: relationship between spatial points (shape or line)
	 * 	0: polygon
	 *  1: line
	 *  3: circle
	 * */
	public int type      = 0;
	int state            = 0;
	
	/**
	 * styles: attributes for drawing
	 *  1: border line
	 *  2: select / highlight
	 *  4: coloring / highlight 
	 *  8: hide shape (clear)
	 * */
	public int styleFlags       = 0;
	/**
	 * Bits read in this class: 1 enables the fill answer and a round touch area, 2 the link to
	 * toShape, 32 text at textPosition, 64 text at the center stored as "data:", 256 the border
	 * state.
	 */
	int attrFlags    = 0;
	/**
	 * The value 1 switches the stroke to a dash pattern in draw.
	 */
	private int dashed = 0;
	
	public int strokeWidth = 3;
	
	/**
	 * point-based shapes (line,...)
	 * */
	float radius = 0;
	/**
	 * The view-space length of radius; it is computed only when radius is positive.
	 */
	private float scaledRadius = 0;
	public List<PointF> points   = null;
	private List<PointF> scaledPoints = null;
	
	public int color     = Color.BLUE;
	public int fillColor = 0;
	public String text;
	
	
	/**
	 * Either setter may come first, because updateScaledPoints does nothing until both sizes are
	 * present.
	 */
	public void setImageSize(PointF size) {
		this.imageSize = size;
		this.updateScaledPoints();
	}
	public void setViewSize(PointF size) {
		this.viewSize = size;
		this.updateScaledPoints();
	}

	// Maps a point from image coordinates into the view, keeping the aspect ratio and centering the image.
	private static void fitInto(float parentWidth, float parentHeight, float w, float h, PointF point) {
		float ratio = 0;
		
		// Dividing by the size plus 2 fits a slightly larger box, so the fitted image stays inside
		// the view. Example: view 1000x500, image 98x48 gives rw = 10, rh = 10, ratio 10, fitted
		// size 980x480.
		float rw = (parentWidth) / (w + 2);
		float rh = (parentHeight) / (h + 2);
				
		ratio = Math.min(rw, rh);
		w = w * ratio;
		h = h * ratio;
		
		float startX = 0.0f;
		float startY = 0.0f;
		
		// An axis where the fitted image is larger than the view is pinned to 0 instead of
		// centered.
		if (parentHeight < h + 0) {
			startY = 0.0f;
		} else {
			startY = (parentHeight - h) / 2.0f;
		}
		if (parentWidth < w + 0) {
			startX = 0.0f;
		} else {
			startX = (parentWidth - w) / 2.0f;
		}
		
		// Continuing the example, startX = (1000 - 980) / 2 = 10 and startY = 10, so (0,0) maps to
		// (10,10) and (98,48) maps to (990,490).
		point.x = startX + ratio * point.x;
		point.y = startY + ratio * point.y;
	}
	private void drawShape(Canvas canvas, Paint paint) {
		// A line needs at least two scaled points, because both end dots are read by index.
		if (this.type == 1) {
			canvas.drawPath(this.buildPath(), paint);
			
			// draw nodes
			Paint nodePaint = new Paint();
			nodePaint.setColor(paint.getColor());
			nodePaint.setStyle(Paint.Style.FILL);
			nodePaint.setAlpha(paint.getAlpha());
			
			float _r = 5;
			canvas.drawCircle(scaledPoints.get(0).x, scaledPoints.get(0).y, _r, nodePaint);
			canvas.drawCircle(scaledPoints.get(1).x, scaledPoints.get(1).y, _r, nodePaint);
			
		}
		if (this.type == 0) {
			canvas.drawPath(this.buildPath(), paint);
		}
		if (this.type == 3) {
			// A circle is drawn only once its center has been scaled and its radius is positive.
			if ((scaledCenter != null) && (scaledRadius > 0)) {
				canvas.drawCircle(scaledCenter.x, scaledCenter.y, scaledRadius, paint);
			}			
		}
	}
	private void updateExtremes() {
		// points must be non-empty. Because of the >= and <= tests, a tie goes to the later point.
		// Example: (0,0),(4,0),(4,2) gives top (4,0), bottom (4,2), left (0,0), right (4,2) and
		// center (2,1).
		topPoint = points.get(0);
		bottomPoint = topPoint;
		leftPoint = topPoint;
		rightPoint = topPoint;
		
		for (int i = 1; i < points.size(); i++ ) {
			if (topPoint.y >= points.get(i).y) topPoint = points.get(i);
			if (bottomPoint.y <= points.get(i).y) bottomPoint = points.get(i);
			if (leftPoint.x >= points.get(i).x) leftPoint = points.get(i);
			if (rightPoint.x <= points.get(i).x) rightPoint = points.get(i);
		}
		center = new PointF((leftPoint.x + rightPoint.x) / 2.0f, (topPoint.y + bottomPoint.y) / 2.0f);
	}
	private Path buildPath() {
		Path actualPath = new Path();
		// The loop starts at index 0 again after moveTo, so the first segment has zero length.
		if ((scaledPoints != null) && (scaledPoints.size() > 0)) {
			actualPath.moveTo(scaledPoints.get(0).x, scaledPoints.get(0).y);
			for (int pointer = 0; pointer < scaledPoints.size(); pointer++) {
				actualPath.lineTo(scaledPoints.get(pointer).x, scaledPoints.get(pointer).y);					
			}	
		}
		// if shape then close path
		if (this.type == 0) {
			actualPath.close();
		}
		return actualPath;
	}
	public final void updateScaledPoints() {
		// Until both sizes are known nothing is scaled; after that the list is reused and cleared
		// rather than reallocated.
		if ((this.imageSize == null) || (this.viewSize == null)) return;
		if (this.scaledPoints == null) {
			this.scaledPoints = new ArrayList<PointF>();
		}
		this.scaledPoints.clear();
		
		// update size, location information
		if (this.points != null) {
			for (int pointer = 0; pointer < points.size(); pointer++) {
				// Each point is copied so the image-coordinate list itself is never changed.
				PointF point = new PointF(points.get(pointer).x, points.get(pointer).y);
				ImageObject.fitInto(viewSize.x, viewSize.y, imageSize.x, imageSize.y, point);
				scaledPoints.add(point);
			}
		}
		
		// Each extreme and the center is scaled only when set, which happens in setPoints; objects
		// built without it keep these null.
		if (topPoint != null) {
			scaledTop = new PointF(topPoint.x, topPoint.y);
			ImageObject.fitInto(viewSize.x, viewSize.y, imageSize.x, imageSize.y, scaledTop);
		}

		if (bottomPoint != null) {
			scaledBottom = new PointF(bottomPoint.x, bottomPoint.y);
			ImageObject.fitInto(viewSize.x, viewSize.y, imageSize.x, imageSize.y, scaledBottom);
		}

		if (leftPoint != null) {
			scaledLeft = new PointF(leftPoint.x, leftPoint.y);
			ImageObject.fitInto(viewSize.x, viewSize.y, imageSize.x, imageSize.y, scaledLeft);
		}

		if (rightPoint != null) {
			scaledRight = new PointF(rightPoint.x, rightPoint.y);
			ImageObject.fitInto(viewSize.x, viewSize.y, imageSize.x, imageSize.y, scaledRight);
		}

		if (center != null) {
			scaledCenter = new PointF(center.x, center.y);
			ImageObject.fitInto(viewSize.x, viewSize.y, imageSize.x, imageSize.y, scaledCenter);
		}
		
		if (radius > 0) {
			// This is the same ratio as fitInto but without the centering offset, since a radius
			// is a length and not a position.
			float rw = (viewSize.x) / (imageSize.x + 2);
			float rh = (viewSize.y) / (imageSize.y + 2);
					
			float ratio = Math.min(rw, rh);
			scaledRadius = ratio * radius;
		}
	}
	/**
	 * list holds x,y pairs, and an odd length fails on the last index. Points are appended to any
	 * already present, and the type is forced to polygon.
	 */
	public final void setPoints(int id, float[] list) {
		this.objectId = id;
		this.type = 0;
		
		if (this.points == null) {
			this.points = new ArrayList<PointF>();
		}
		for (int i = 0; i < list.length; i+=2) {
			PointF point = new PointF(list[i], list[i+1]);
			points.add(point);
		}
		// Extremes come first because updateScaledPoints copies them.
		this.updateExtremes();
		this.updateScaledPoints();
	}
	
	public final void draw(Canvas canvas) {
		// Only a value of exactly 8 hides the element; 8 combined with other bits still draws.
		if (this.styleFlags == 8) return;
		
		// The bitmap is drawn at its own pixel size from the canvas origin.
		if (background != null) {
			RectF trg = new RectF(0, 0, this.background.getWidth(), this.background.getHeight());
			Rect src = new Rect(0, 0, this.background.getWidth(), this.background.getHeight());
			canvas.drawBitmap(background, src, trg, null);
		}
		
		// A zero color is replaced by blue on the field itself, not only for this call.
		if (color == 0) color = Color.BLUE;
		
		Paint paint = new Paint();
		paint.setColor(color);

		paint.setStyle(Paint.Style.STROKE);
		if (this.dashed == 1) {
			// The dash pattern is 5 on, 10 off, 15 on, 20 off.
			float[] intervals = new float[]{5.0f, 10.0f, 15.0f, 20.0f};
			PathEffect effect = new DashPathEffect(intervals,0);
			paint.setPathEffect(effect);
		} 
		
		// Draw border line
		if (((styleFlags & 1) == 1) || (this.type == 1)) {
			paint.setStrokeWidth(strokeWidth);
			this.drawShape(canvas, paint);
		}
		
		// Draw filling
		if ((styleFlags & 2) == 2) {
	    	paint.setStyle(Paint.Style.FILL);
		    paint.setColor(Color.YELLOW);
	    	paint.setAlpha(100);
			this.drawShape(canvas, paint);
		}
		// Draw highlighting
		if ((styleFlags & 4) == 4) {
	    	paint.setStyle(Paint.Style.FILL);
		    paint.setColor(fillColor);
	    	paint.setAlpha(200);
			this.drawShape(canvas, paint);
		}
		// The label is drawn only when its position lies outside this element's own hit area. It
		// is centered horizontally by half the measured width and raised by half the text size.
		if (((this.attrFlags & 32) == 32) && (this.textPosition != null) && !this.containsPoint(this.textPosition)) {
			
			paint.setColor(Color.MAGENTA);
			paint.setTextSize(Dimens.getSmallTextSize());
			
			float fontSize = paint.measureText(this.text);
			canvas.drawText(this.text, this.textPosition.x - fontSize/2.0f, this.textPosition.y - Dimens.getSmallTextSize()/2.0f, paint);
		}
		// This text is centered on scaledCenter, so it needs the scaled center set.
		if (((this.attrFlags & 64) == 64) && (this.text != null) && (this.text != "")) {
	    	paint.setColor(Color.parseColor("#800080"));
	    	paint.setTextAlign(Paint.Align.CENTER);
		    paint.setTextSize(Dimens.getSmallTextSize());
			canvas.drawText(this.text, scaledCenter.x, scaledCenter.y, paint);
		}		
				
	}
	
	/**
	 * With attribute 1 the touch area is a circle of 20 density-scaled pixels around the center;
	 * otherwise it is the bounding box of the scaled extremes. Example: at density 2 the radius is
	 * 40, and a point 30 px away gives 900 < 1600, which counts as a hit. A missing scaled value
	 * throws, which is logged and returns false.
	 */
	public final boolean containsPoint(PointF point) {
		try {
			if (this.hasAttr(1)) {
				float radius = 20.0f * Dimens.displayMetrics.density;
				if (((scaledCenter.x - point.x) * (scaledCenter.x - point.x) +
					(scaledCenter.y - point.y) * (scaledCenter.y - point.y)) < radius*radius) {
					return true;
				}
			}
			
			if (point.x >= scaledLeft.x && point.x <= scaledRight.x
					&& point.y >= scaledTop.y && point.y <= scaledBottom.y) {
				return true;
			}
		} 
		catch(Exception e) {
	    	Log.e("containPoint", "ID:" + this.objectId + "::" + e.getMessage());
		}		
		return false;
	}
	
	/**
	 * A value with several bits needs all of them set, and 0 always returns true.
	 */
	public final boolean hasAttr(int value) {
		if ((this.attrFlags & value) == value) return true;
		
		return false;
	}
	
	public final boolean hasStyle(int value) {
		if ((this.styleFlags & value) == value) {
			return true;
		}
		return false;
	}
	public final void addStyle(int value) {
		this.styleFlags |= value;
	}	
	/**
	 * The XOR runs only when every bit of value is set, so it clears those bits and never turns
	 * bits on.
	 */
	public final void removeStyle(int value) {
		if (this.hasStyle(value)) {
			this.styleFlags ^= value;
		}
	}
	
	/**
	 * Parts come in the order fill, id, state, data, with ';' only between parts. Example: bits 1
	 * and 2, style 4 and a toShape with id 7 give "fill:<name>;id:7".
	 */
	public final String toAttributes() {
		String attrs = "";
		if (((this.attrFlags & 1) == 1) && (this.hasStyle(4))) {
			attrs = "fill:" + ColorSelectorView.nameFromColor(this.fillColor);
		}
		if (((this.attrFlags & 2) == 2) && (this.toShape != null)) {
			if (attrs != "") {
				attrs += ";";
			}
			attrs += "id:" + this.toShape.objectId;
		}
		if ((this.hasAttr(256)) && (this.hasStyle(1))) {
			if (attrs != "") {
				attrs += ";";
			}
			attrs += "state:showborder";
		}
		if (((this.attrFlags & 64) == 64) && (this.text != null) && (this.text != "")) {
			if (attrs != "") {
				attrs += ";";
			}
			attrs += "data:" + this.text;
		}
		return attrs;
	}	
	
	
	/**
	 * Returns the whole first matching "key:value" item, or "" when nothing matches. Types 8 and
	 * 256 both select "state:". Example: ("fill:red;id:7", 2) returns "id:7".
	 */
	public static String extractAttribute(String text, int type) {
		String[] items = text.split(";");
		
		for (int i = 0; i < items.length; i++) {
			if ((type == 1) && (items[i].startsWith("fill:"))) {
				return items[i];
			}
			if ((type == 2) && (items[i].startsWith("id:"))) {
				return items[i];
			}
			if ((type == 8) && (items[i].startsWith("state:"))) {
				return items[i];
			}
			if ((type == 64) && (items[i].startsWith("data:"))) {
				return items[i];
			}
			if ((type == 256) && (items[i].startsWith("state:"))) {
				return items[i];
			}
		}
		return "";
	}
}
