/*
 * Shows a picture with overlay shapes for the current exam question, routes touches to the shape
 * view, and writes the resulting marks back into the question's answers. onCreate loads the
 * picture from an asset path or a Base64 string and adds shapes from choices with status 100 and
 * 110. It then replays a saved answer onto those shapes, coloring them green or red against the
 * correct answers in CorrectAnswerShow mode. storeAnswers runs from the close menu item and again
 * in onDestroy, and it relies on the question and objectView fields that onCreate sets.
 */
package edu.telrorex.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import edu.cet.starter4.R;
import edu.telrorex.answer.DataUI;
import edu.telrorex.exam.AnswerMode;
import edu.telrorex.exam.Choices;
import edu.telrorex.exam.ExamState;
import edu.telrorex.exam.Question;
import edu.telrorex.exam.Question2;
import edu.telrorex.exam.QuestionType;
import edu.telrorex.imageprocessing.ColorSelectorView;
import edu.telrorex.imageprocessing.ImageObject;
import edu.telrorex.imageprocessing.ImageObjectView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageObjectViewerActivity extends Activity {
	/**
	 * Set in onCreate; storeAnswers and bindAnswerText look shapes up through it.
	 */
	ImageObjectView objectView = null;
	private Question2 question;
	
	/**
	 * Searches choices with status 120 whose first option equals the answer, ignoring case. The
	 * The question is checked first, then its direct children only, so the first match wins.
	 */
	private Question2 findSectionByAnswer(String answer) {
		for (int i = 0; i < question.getChoices().size(); i++) {
			if ((question.getChoices().get(i).getStatus() == 120) && 
					(question.getChoices().get(i).getOptions().size() > 0) &&
					(question.getChoices().get(i).getOption(0).equalsIgnoreCase(answer))) {
				return question;
			}
		}	
		
		for (int j = 0; j < question.getChildren().size(); j++) {
			Question2 section = question.getChildren().get(j);
			for (int k = 0; k < section.getChoices().size(); k++) {
				if ((section.getChoices().get(k).getStatus() == 120) && 
						(section.getChoices().get(k).getOptions().size() > 0) &&
						(section.getChoices().get(k).getOption(0).equalsIgnoreCase(answer))) {
					return section;
				}
			}
		}
		return null;
	}	
	private void storeAnswers() {
		
		// Responses are written for the question and for each direct child before the shared
		// choices part is built.
		bindAnswerText(this.question);
		for (int j = 0; j < question.getChildren().size(); j++) {
			Question2 section = question.getChildren().get(j);
			bindAnswerText(section);
		}		
		
		Choices choices = new Choices();
		choices.markDone();
		choices.setOptions(new ArrayList<String>());
		
		for (int i = 0; i < question.getChoices().size(); i++) {
			if (question.getChoices().get(i).getStatus() == 100) {
				for (int j = 0; j < question.getChoices().get(i).getOptions().size(); j++) {
					String flag   = question.getChoices().get(i).getOption(j);
					// Only the first two colon-separated fields form the lookup key: "a:b:c"
					// becomes "a:b", and an option without a colon makes the index throw.
					String target = flag.split(":")[0] + ":" + flag.split(":")[1];
					
					ImageObject obj = objectView.findById(target);
					if (obj != null) {
						// Each entry has the form "question:id:<objectId>#answer:<attributes>",
						// which onCreate splits apart again.
						choices.getOptions().add("question:id:" + obj.objectId + "#answer:" + obj.toAttributes());
					}
				}
			}
		}
		// With an existing answer, every status-1 part receives the new list and choices is
		// cleared so no extra part is added; without such a part, the new part is appended.
		if (question.getAnswers().size() > 0) {
			ArrayList<String> options = choices.getOptions();
			for (int i = 0; i < question.getAnswer(0).getParts().size(); i++) {
				if (question.getAnswer(0).getPart(i).getStatus() == 1) {
					question.getAnswer(0).getPart(i).setOptions(options);
					choices = null;
				}
			}
			if (choices != null) {
				question.getAnswer(0).addPart(choices);
			}
		} else {
			// With no answers at all, a new Question holding the part becomes the first answer.
			Question answer = new Question();
			answer.addPart(choices);
			question.getAnswers().add(answer);
		}		
	}
	private void bindAnswerText(Question2 section) {
		// Only the first status-120 choice is used, because the loop breaks even when no shape
		// matches. Its options must not be empty.
		for (int i = 0; i < section.getChoices().size(); i++) {
			if (section.getChoices().get(i).getStatus() == 120) {
				String target = section.getChoices().get(i).getOptions().get(0);
				
				ImageObject obj = objectView.findById(target);
				if (obj != null) {
					// An answer holder is created when missing so the response can be stored at
					// index 0.
					if (section.getAnswers().size() == 0) {
						section.getAnswers().add(new Question());
					}
					section.getAnswer(0).setResponse(obj.toAttributes());
				}
				
				break;
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.image_object_viewer_activity);
		final DataUI viewerData = ExamState.viewerData;		
		question = ExamState.getCurrentQuestion();
		// viewerData is used without a null check here, unlike in ImageViewerActivity.
		viewerData.disableClick();

		final LinearLayout dataPart = (LinearLayout) findViewById(R.id.layout_container);
		// This local shadows the field until the next assignment copies it there.
		final ImageObjectView objectView = (ImageObjectView)findViewById(R.id.imageView);
		final ColorSelectorView selectorView = (ColorSelectorView)findViewById(R.id.colorSelector);
		
		this.objectView = objectView;
		objectView.setColorSelectorView(selectorView);
		// The view handles its own touches.
		objectView.setOnTouchListener(objectView);
		
		// A DrawLine question is view-only, so the color selector is removed from the layout.
		if (QuestionType.fromCode(this.question.getType()) == QuestionType.DrawLine) {
			/* hide selector to view-only */
			dataPart.removeView(selectorView);
		}
		
		final List<Choices> choices = question.getChoices();
		try {
			// Choice statuses: 10 is an asset file path, 1 is a Base64 image, and 100 and 110 are
			// shape definitions passed to addShape with their status. A later image replaces an
			// earlier one. Any exception skips the rest of the loading, including the answer
			// replay below.
			for (int i = 0; i < choices.size(); i++) {
				if (choices.get(i).getStatus() == 10) {
					Bitmap bitmap = null;
					InputStream source = getAssets().open(choices.get(i).getOptions().get(0));
					bitmap = BitmapFactory.decodeStream(source);
				    source.close();
					objectView.setImage(bitmap);

				}
				if (choices.get(i).getStatus() == 1) {
					byte[] decodedByte = Base64.decode(choices.get(i).getOptions().get(0), Base64.NO_WRAP);
					Bitmap bitmap = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);				

					objectView.setImage(bitmap);
					
				}				
		    	 
				if (choices.get(i).getStatus() == 100) {
			    	 for (int j = 0; j < choices.get(i).getOptions().size(); j++) {
			    		 objectView.addShape(choices.get(i).getOptions().get(j), choices.get(i).getStatus());
			    		 Log.e("Add Polygon", choices.get(i).getOptions().get(j));
			    	 }
				}
				if (choices.get(i).getStatus() == 110) {
			    	 for (int j = 0; j < choices.get(i).getOptions().size(); j++) {
			    		 objectView.addShape(choices.get(i).getOptions().get(j), choices.get(i).getStatus());
			    		 Log.e("Add Polygon", choices.get(i).getOptions().get(j));
			    	 }
				}
			}
			
			// When several status-1 parts exist, the last one wins because the loop does not
			// break.
			if (question.getAnswers().size() != 0) {
				final Question answer = question.getAnswer(0);
				Choices selected = null;
				
				for (int i = 0; i < answer.getParts().size(); i++) {
					if (answer.getPart(i).getStatus() == 1) {
						selected = answer.getPart(i);
					}
				}
				// An empty list lets the replay loop below run zero times.
				if (selected == null) {
					selected = new Choices();
					selected.setOptions(new ArrayList<String>());
				}
				List<String> items = selected.getOptions();
				for (int i = 0; i < items.size(); i++) {
					String flag = items.get(i);
					if ((flag != null) && (flag != "")) {
						// A saved entry has the form "question:<id>#answer:<attrs>". An entry with
						// no '#' is passed over.
						List<String> data = Arrays.asList(flag.split("#"));
						
						ImageObject shape = null;
						// Example: "question:id:7#answer:fill:red" splits into "question:id:7" and
						// "answer:fill:red", giving id "id:7" and flag "fill:red".
						String id = data.get(0).replace("question:", "");
						shape = objectView.findById(id);
						
						if (shape != null && data.size() > 1) {
							flag = data.get(1).replace("answer:", "");
							String correctAnswer = "";
							Question2 section = null;
							int status = 0;
							// The section is the one whose status-120 choice names this shape, and
							// its primary answer is the expected attribute string.
							if(ExamState.getAnswerMode() == AnswerMode.CorrectAnswerShow) {
								section = findSectionByAnswer(id);
								if ((section != null) && (section.getAnswers().size() > 0)) {
									correctAnswer = section.getAnswer(0).getPrimaryAnswer();
								}
							}
							// Status 0 means no marking, 1 means wrong (red) and 2 means right
							// (green). The test is a substring match: expected "fill:red" against
							// "fill:red;data:x" gives 2, and an empty flag gives 1.
							if(ExamState.getAnswerMode() == AnswerMode.CorrectAnswerShow) {
								if ((correctAnswer == null) || correctAnswer.equals("")) {
									status = 0;
								}
								else if (flag.equals("") || 
										(!flag.contains(correctAnswer))) {
									status = 1;
								} else {
									status = 2;
								}
								// A shape that has an answer but matches no section is marked
								// wrong, overriding status 0.
								if ((section == null) && (flag != null) && !flag.equals(""))
									status = 1;
							}
							
							// The saved fill color is restored first, then a 6-wide border in the
							// verdict color.
							if (shape.hasAttr(1)) {
								
								String color = ImageObject.extractAttribute(flag, 1);
								if ((color != null) && (color != "")) {
									shape.fillColor = ColorSelectorView.colorFromName(color.replace("fill:", ""));
									shape.addStyle(4);
								}
							
								if (status == 2) {
									shape.color = this.getResources().getColor(R.color.sys_green);
									shape.strokeWidth = 6;
									shape.addStyle(1);
								}
								if (status == 1) {
									shape.color = this.getResources().getColor(R.color.sys_red);
									shape.strokeWidth = 6;
									shape.addStyle(1);
								}									
								
							}
							
							// The link line runs from this shape's center to the target's center
							// in image coordinates and is added to the view's line list; both
							// shapes need their centers set.
							if (shape.hasAttr(2) && !shape.hasAttr(32)) {
								String target = ImageObject.extractAttribute(flag, 2);
								if ((target != null) && (target != "")) {
									
									ImageObject toShape = objectView.findById(target);
									if (toShape != null) {
										shape.toShape = toShape;
										
										ImageObject line = new ImageObject();
										PointF tmp1 = shape.center;
										PointF tmp2 = toShape.center;
										 
										line.objectId = 0;
										line.type 	= 1;
										line.styleFlags = 1;
										if (line.points == null) {
											line.points   = new ArrayList<PointF>();
										}    		
										line.points.clear();
										line.startPoint 	= new PointF(tmp1.x,tmp1.y);
										line.points.add(line.startPoint);    		
										line.endPoint 	= new PointF(tmp2.x,tmp2.y);    		
										line.points.add(line.endPoint);    		 			
										line.updateScaledPoints();
	
										line.fromShape = shape;
										line.toShape = toShape;
										objectView.getLines().add(line);
										
										
										if (status == 2) {
									    	line.color = this.getResources().getColor(R.color.sys_green);
										}
										if (status == 1) {
											line.color = this.getResources().getColor(R.color.sys_red);
										}										
									}
								}
								// The fill shows the verdict whether or not the target shape was
								// found.
								if (status == 2) {
									shape.fillColor = this.getResources().getColor(R.color.sys_green);		    	 							
									shape.addStyle(4);
								}
								if (status == 1) {
									shape.fillColor = this.getResources().getColor(R.color.sys_red);		    	 															
									shape.addStyle(4);
								}									
							}

							// A missing "data:" item leaves the text empty, because
							// extractAttribute returns "".
							if (shape.hasAttr(64)) {
								String data_info = ImageObject.extractAttribute(flag, 64);
								shape.text = data_info.replace("data:", "");
								
								if (status == 2) {
									shape.fillColor = this.getResources().getColor(R.color.sys_green);		    	 							
									shape.addStyle(4);
								}
								if (status == 1) {
									shape.fillColor = this.getResources().getColor(R.color.sys_red);		    	 							
									shape.addStyle(4);		    							    							
								}									
							}

							// The border is shown only for an exact "state:showborder"; a verdict
							// then forces it on in its color.
							if (shape.hasAttr(256)) {
								String state = ImageObject.extractAttribute(flag, 256);

								if (state.equalsIgnoreCase("state:showborder")) {
									shape.addStyle(1);
								} else {
									shape.removeStyle(1);
								}
								
								if (status == 2) {
									shape.color = this.getResources().getColor(R.color.sys_green);
									shape.addStyle(1);
								}
								
								if (status == 1) {
									shape.color = this.getResources().getColor(R.color.sys_red);
									shape.addStyle(1);
								}
							}
						}					
					}
				}
			}
			 
		} catch (Exception ex) {
	    	 // One exception stops the replay for all remaining items and is only logged.
	    	 Log.e("Add Polygon", ex.toString());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.exam_image_processing_run, menu);
		return true;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Storing here as well saves answers when the activity ends by back or by the system, not
		// only through the close item.
		this.storeAnswers();		
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
        
		if (id == R.id.action_close) {
			try {
				// A failure in storing or going back is shown as a toast instead of ending the
				// activity.
				this.storeAnswers();
				
				this.onBackPressed();
			}
			catch(Exception e) {
				Toast.makeText(getApplicationContext(), "ERROR.ERA.Done " + e.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
        
		return super.onOptionsItemSelected(item);
	}
	
}
