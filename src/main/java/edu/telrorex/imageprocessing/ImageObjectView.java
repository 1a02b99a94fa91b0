/*
 * An ImageView that draws a scaled, centered bitmap, overlays ImageObject shapes and connector
 * lines on it, and lets the user answer by touch. addShape parses shapes from colon-separated
 * answer strings. updateShapes passes the image and view sizes to every shape and line once both
 * sizes are known. onTouch runs a down, move, up cycle: down picks the touched shape and move
 * drags a line or label from it. On up, the shape's attribute flags decide whether it connects,
 * fills with the ColorSelectorView's color, toggles a style or hands over its text.
 */
package edu.telrorex.imageprocessing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import edu.cet.starter4.R;
import edu.telrorex.answer.Dimens;
import edu.telrorex.exam.AnswerMode;
import edu.telrorex.exam.ExamState;

import java.util.ArrayList;
import java.util.List;

public class ImageObjectView extends  ImageView implements View.OnTouchListener {

	private List<ImageObject> shapes;

	/**
	 * The shape picked on the last ACTION_DOWN, and the line being dragged from it; once created,
	 * pendingLine is also held in lines so it is drawn during the drag.
	 */
	ImageObject selected = null;
	ImageObject pendingLine = null;
	/**
	 * Image-to-view scale: the smaller of the two axis ratios, with 2 pixels of padding added to
	 * the image size; it stays 1.0 until both sizes are known.
	 */
	private float scale = 1.0f;
	private PointF imageSize;
	private PointF viewSize;
	private Bitmap image;
	private List<ImageObject> lines;

	Context context;
	public ImageObjectView(Context context) {
		super(context);
		initialize(context);
	}
	public ImageObjectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}

	public ImageObjectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context);
	}
	/**
	 * Returns early until both sizes are known; onSizeChanged and setImage each call it, so shapes
	 * get their sizes whichever of the two arrives last.
	 */
	private void updateShapes(){
		if(imageSize==null){
			return;
		}
		else if(viewSize==null){
			return;
		}
		if(shapes!=null){
			for(int n=0; n < shapes.size(); n++){
				shapes.get(n).setImageSize(imageSize);
				shapes.get(n).setViewSize(viewSize);
			}
		}
		if(lines!=null){
			for(int n=0; n < lines.size(); n++){
				lines.get(n).setImageSize(imageSize);
				lines.get(n).setViewSize(viewSize);
			}	
		}
		invalidate();

	}
	/**
	 * Stays null until setColorSelectorView is called; a fill on touch reads the selected color
	 * from it.
	 */
	private ColorSelectorView colorSelector = null;

	private void initialize(Context context){
		this.context = context;
		shapes = new  ArrayList<ImageObject>();
		lines = new  ArrayList<ImageObject>();

		this.setBackgroundColor(Color.WHITE);
		// Dimens.displayMetrics is static, so each new instance overwrites the value all instances
		// share.
		Dimens.displayMetrics = this.getResources().getDisplayMetrics();
	}

	public final ImageObject findById(String questionId){
		try {
			// Accepts "id:12" as well as "12"; a non-numeric id or no matching objectId returns
			// null, since the exception is swallowed.
			int id = Integer.parseInt(questionId.replace("id:",""));
			
			for(int i =0; i < shapes.size(); i++){
				if(shapes.get(i).objectId==id){
					return shapes.get(i);
				}
			}
		}catch (Exception e){
		}

		return null;
	}
	/**
	 * answerData holds key and value pairs joined by ':', such as "id:5:Rec:10,20,110,80:type:1".
	 * Keys match case-insensitively. Unknown keys are skipped.
	 */
	public final void addShape(String answerData, int state){
		ImageObject shape = new ImageObject();

		if(answerData!=""){
			String[] ansSegments = answerData.split(":");

			// Steps two at a time, so segments must come in pairs. "id" must come before the shape
			// key, because setPoints reads objectId at that moment.
			for(int n =0; n < ansSegments.length; n+=2 ){

				if(ansSegments[n].equalsIgnoreCase("id")){
					shape.objectId =Integer.parseInt(ansSegments[n+1]);
				}

				if(ansSegments[n].equalsIgnoreCase("Rec") || ansSegments[n].equalsIgnoreCase("Pol") || ansSegments[n].equalsIgnoreCase("Cir")){
					String[] points = ansSegments[n+1].split(",");

					float[] values = new float[points.length];
					for(int m=0; m < points.length; m++){
						values[m] = Float.parseFloat(points[m]);
					}

					if(ansSegments[n].equalsIgnoreCase("Rec")){
						// The four corners of the rectangle given by two opposite corners
						shape.setPoints(shape.objectId, new float[]{values[0], values[1], values[0], values[3], values[2], values[3], values[2], values[1]});
					}
					if(ansSegments[n].equalsIgnoreCase("Pol")){
						shape.setPoints( shape.objectId,values);
					}
					if(ansSegments[n].equalsIgnoreCase("Cir")){
						// Center x, center y and radius
						float centerX = values[0];
						float centerY = values[1];
						float radius = values[2];
						shape.center = new PointF(centerX, centerY);
						shape.radius = radius;
						shape.type = 3;
						shape.leftPoint = new PointF(centerX - radius, centerY);
						shape.rightPoint = new PointF(centerX + radius, centerY);
						shape.topPoint = new PointF(centerX, centerY - radius);
						shape.bottomPoint = new PointF(centerX, radius + centerY);
						shape.updateScaledPoints();
					}
				}

				if(ansSegments[n].equalsIgnoreCase("data")){

					shape.text =ansSegments[n+1];
				}
				if(ansSegments[n].equalsIgnoreCase("type")){

					shape.attrFlags =Integer.parseInt(ansSegments[n+1]);
					// Flag 8 also switches on style 8 at once; a later tap on the shape clears it.
					if(shape.hasAttr(8)) {
						shape.addStyle(8);
					}
				}
			}
		}

		// Either size may still be null if the view is not yet measured; updateShapes fills them
		// in later.
		shape.setViewSize(viewSize);
		shape.setImageSize(imageSize);
		shape.state = state;
		shapes.add(shape);

	}

	public ColorSelectorView getColorSelectorView() {
		return colorSelector;
	}

	public Bitmap getImage() {
		return image;
	}

	public List<ImageObject> getLines() {
		return lines;
	}

	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		// viewSize is set in onSizeChanged, which must have run before drawing.
		float maxWidth =viewSize.x ;
		float maxHeight =viewSize.y ;
		// Draw Image first (if present)
		if(image!=null){
			float w=  image.getWidth();
			float imageWidth = (this.scale * w);

			float h = image.getHeight();
			float imageHeight = (this.scale * h);

			int viewW =0;
			int viewH=0;
			// The bitmap is centered only on an axis where it is smaller than the view. View
			// 500x400 and image 198x98 give scale 2.5, a 495x245 image and offsets (2,77).
			if(maxWidth>imageWidth){
				viewW = (int)((maxWidth -imageWidth)/2);
			}
			if(maxHeight>imageHeight){
				viewH = (int)((maxHeight -imageHeight)/2);
			}
			canvas.drawBitmap(image, new Rect(0, 0, image.getWidth(), image.getHeight()), new RectF(viewW, viewH, imageWidth+viewW, imageHeight+viewH),null);
		}

		// Draw ImageObjects
		for(int n=0; n < shapes.size(); n++){
			// Shapes are drawn before lines, so lines appear on top.
			shapes.get(n).draw(canvas);
		}
		for(int n=0; n < lines.size(); n++){
			lines.get(n).draw(canvas);
		}

	}
	@Override
	protected void onSizeChanged (int w, int h, int oldw, int oldh){

		viewSize = new PointF(w,h);
		if(viewSize!=null ){
			if(imageSize!=null){
				// Recomputed only when the image is already known; otherwise setImage computes it
				// later.
				scale = Math.min((viewSize.x / (imageSize.x+2)), (viewSize.y / (imageSize.y+2)));
			}
		}

		updateShapes();
		Log.i("onSizeChanged", "onSizeChanged");
	}


	/*
	 * hasAttr tests the type flags of a shape, addStyle/removeStyle/hasStyle its drawing state.
	 * Style 2 marks the shape currently touched or hovered.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// When correct answers are shown, the event is not consumed and nothing changes.
		if(ExamState.getAnswerMode() == AnswerMode.CorrectAnswerShow) { return false; }

		boolean redraw = false;

		// A new press clears the old selection. If several shapes contain the point, each gets
		// style 2, but the last in the list becomes selected.
		if (event.getAction() == MotionEvent.ACTION_DOWN){

			selected = null;
			pendingLine = null;
			for(int n=0; n < shapes.size(); n++){

				if(shapes.get(n).containsPoint(new PointF((int)event.getX(), (int)event.getY()))){
					if(shapes.get(n)!=selected){
						pendingLine = null;
					}
					selected = shapes.get(n);	
					selected.addStyle(2);
					redraw = true;
				}
			}
			// A shape with flag 2 can start a line. A line already drawn from it becomes
			// pendingLine, the last match winning, so dragging again moves that line instead of
			// adding one.
			if(selected!=null){
				if(selected.hasAttr(2)){
					for(int m=0; m < lines.size(); m++){
						if(lines.get(m).fromShape==selected){
							pendingLine = lines.get(m);
						}
					}
				}
			}

		}
		float deltaY = 0;

		if (event.getAction() == MotionEvent.ACTION_MOVE){
			if(selected==null){
				return true;
			}
			deltaY = 0;
			// For flags 32 and 2 the point is shifted up by the line_delta_y dimension, keeping
			// the dragged end visible above the finger.
			if(selected.hasAttr(32) || selected.hasAttr(2)){
				deltaY=Dimens.getDimensionPixelSize(this, R.dimen.image_processing_line_delta_y);
				deltaY= -1 * deltaY;
			}
			if(selected.hasAttr(2)){
				// The first move creates the line at the shape's center; imageSize and viewSize
				// must already be set, since they are copied here.
				if(pendingLine==null){
					pendingLine = new ImageObject();
					pendingLine.fromShape = this.selected;
					pendingLine.type = 1;
					pendingLine.setImageSize(new PointF(this.imageSize.x,this.imageSize.y));
					pendingLine.setViewSize(new PointF(this.viewSize.x,this.viewSize.y));
					pendingLine.startPoint = new PointF(selected.center.x, selected.center.y);
					if(pendingLine.points==null){
						pendingLine.points = new ArrayList<PointF>();
					}
					pendingLine.points.clear();
					pendingLine.points.add(pendingLine.startPoint);
					if(pendingLine.endPoint!=null){
						pendingLine.points.add(pendingLine.endPoint);
					}
					pendingLine.updateScaledPoints();
					lines.add(pendingLine);	
				}
				// Convert the touch point from view coordinates to image coordinates
				PointF endPoint = new PointF(event.getX(),event.getY()+deltaY);
				float lineViewWidth = pendingLine.viewSize.x;
				float lineViewHeight = pendingLine.viewSize.y;
				float lineImageWidth = pendingLine.imageSize.x;
				float lineImageHeight = pendingLine.imageSize.y;
				float lineScale = Math.min(lineViewWidth / (2 + lineImageWidth), lineViewHeight / (2 + lineImageHeight));
				float scaledWidth = lineImageWidth * lineScale;
				float scaledHeight = lineImageHeight * lineScale;
				float offsetX = lineViewWidth < scaledWidth ? 0 : (lineViewWidth - scaledWidth) / 2;
				float offsetY = lineViewHeight < scaledHeight ? 0 : (lineViewHeight - scaledHeight) / 2;
				endPoint.x = (endPoint.x - offsetX) / lineScale;
				endPoint.y = (endPoint.y - offsetY) / lineScale;
				pendingLine.endPoint = endPoint;
				if(pendingLine.points==null){
					pendingLine.points = new ArrayList<PointF>();
				}
				pendingLine.points.clear();
				if(pendingLine.startPoint!=null){
					pendingLine.points.add(pendingLine.startPoint);
					if(pendingLine.endPoint!=null){
						pendingLine.points.add(pendingLine.endPoint);
					}
				}
				pendingLine.updateScaledPoints();
			}
			// A flag 32 shape carries its label along under the finger.
			if(selected.hasAttr(32)){
				selected.textPosition = new PointF(event.getX(),event.getY()+deltaY);
			}
			// Only flag 4 shapes react as drop targets: the first one under the point gets style 2
			// and the rest lose it.
			if(selected.hasAttr(32) || selected.hasAttr(2)){
				ImageObject dropTarget = null;
				for(int n =0 ; n< shapes.size(); n++){
					if(shapes.get(n)!= selected){
						if(shapes.get(n).hasAttr(4)){
							if(dropTarget == null && shapes.get(n).containsPoint(new PointF(event.getX(),event.getY()+deltaY))){
								dropTarget = shapes.get(n);
								shapes.get(n).addStyle(2);
							}else{
								shapes.get(n).removeStyle(2);
							}
						}
					}
				}
			}

			redraw = true;
		}

		if (event.getAction() == MotionEvent.ACTION_UP){
			if(selected==null){
				return true;
			}
			if(selected.hasAttr(32) || selected.hasAttr(2)){
				deltaY=Dimens.getDimensionPixelSize(this, R.dimen.image_processing_line_delta_y);
				deltaY= -1 * deltaY;
			}
			// Unlike on press, the first shape in the list that contains the point is taken here.
			ImageObject  dropTarget = null;
			for(int n =0 ; n< shapes.size(); n++){
				if( shapes.get(n).containsPoint(new PointF(event.getX(),event.getY()+  deltaY)) ){
					dropTarget =  shapes.get(n);
					redraw = true;
					break;
				}
			}

			// Releasing outside, on the same shape, or on a shape without flag 4 cancels the drag.
			// A tap on a shape therefore cancels, yet still runs the self-drop toggles below.
			if(dropTarget==null || dropTarget==selected || !dropTarget.hasAttr(4) ){
				if(selected!=null){
					selected.removeStyle(2);
				}
				if(pendingLine!=null){
					lines.remove(pendingLine);
					pendingLine = null;
				}
				selected.textPosition = null;
				selected.toShape= null;
				redraw = true;
			}

			// Connect dynamic shape to "terminal shape"
			if(dropTarget!=null){
				// A line from a flag 2 shape dropped on a flag 4 shape snaps to the target's
				// center, stays in lines, and is recorded as toShape.
				if (selected.hasAttr(2) && dropTarget.hasAttr(4) ){
					if(dropTarget!=null){
						if(dropTarget.hasAttr(4)){
							if(pendingLine!=null){
								pendingLine.endPoint = new PointF(dropTarget.center.x, dropTarget.center.y);
								if(pendingLine.points==null){
									pendingLine.points = new ArrayList<PointF>();
								}
								pendingLine.points.clear();
								if(pendingLine.startPoint!=null){
									pendingLine.points.add(pendingLine.startPoint);
									if(pendingLine.endPoint!=null){
										pendingLine.points.add(pendingLine.endPoint);
									}
								}
								pendingLine.updateScaledPoints();
								selected.toShape = dropTarget;
								dropTarget.removeStyle(2);
							}
						}
					}
					if(dropTarget==selected){
						if(pendingLine!=null){
							lines.remove(pendingLine);
							pendingLine = null;
						}					
					}
				}

				if(selected.hasAttr(8) ){
					if(dropTarget==selected){
						selected.removeStyle(8);
					}

				}
				// A tap on a flag 256 shape toggles style 1.
				if(selected.hasAttr(256)){
					if(dropTarget==selected){
						if(dropTarget.hasStyle(1)){
							selected.removeStyle(1);
						}else{
							selected.addStyle(1);
						}
					}
				}
				// A tap on a flag 1 shape fills it with the selected color. Tapping again with the
				// same color clears the fill, and a different color replaces it.
				if(selected.hasAttr(1)){
					if(dropTarget==selected){
						if(selected.hasStyle(4)){
							if(selected.fillColor==this.colorSelector.getSelectedColor()){
								selected.fillColor =0;
								selected.removeStyle(4);
							}else{
								selected.fillColor = this.colorSelector.getSelectedColor();
								selected.addStyle(4);
							}
						}else{
							selected.fillColor = this.colorSelector.getSelectedColor();
							selected.addStyle(4);					
						}
					}
				}

				if(selected.hasAttr(32)){
					// A flag 32 label dropped on a flag 64 shape copies its text there and sets
					// style 16 on the target.
					if(dropTarget!=null && selected!= dropTarget && dropTarget.hasAttr(64)){
						selected.toShape = dropTarget;
						selected.textPosition = null;
						dropTarget.text = selected.text;
						dropTarget.addStyle(16);
						if(pendingLine!=null){
							lines.remove(pendingLine);
							pendingLine = null;
						}	
					}
				}
				// A tap on a flag 64 shape clears the text it received.
				if(selected.hasAttr(64)){
					if(selected == dropTarget){
						selected.text="";
						dropTarget.removeStyle(16);
					}
				}
			}

			// The highlight is removed, but selected keeps its value until the next press.
			if(selected!=null){
				selected.removeStyle(2);
			}
		}
		if(redraw){
			invalidate();
		}
		// Consuming every event, even ACTION_DOWN on empty space, makes the view receive the rest
		// of the gesture.
		return true;
	}

	public void setColorSelectorView(ColorSelectorView v) {
		colorSelector = v;
	}

	/**
	 * imageSize comes from the bitmap; the scale and the shapes are updated now only if the view
	 * size is already known.
	 */
	public void setImage(Bitmap resampled) {
		image = resampled;
		// resampled must not be null, since its size is read at once.
		imageSize = new PointF(image.getWidth(),image.getHeight());
		if(viewSize!=null){
			scale = Math.min((viewSize.x / (imageSize.x+2)), (viewSize.y / (imageSize.y+2)));
		}
		invalidate();
		updateShapes();
	}

	public void setLines(List<ImageObject> lineObjects) {

		// The list is stored as given, so later changes to it appear here; the new lines get sizes
		// only on the next updateShapes.
		lines = lineObjects;

	}

}
