/*
 * Lists a fixed set of exams built in code. Each Exam gets a number, an exam code and a title, and
 * the list is shown in listViewInfo through QuestionListAdapter, the same adapter ExamActivity
 * uses for its spinners. No item click handler is set here.
 */
package edu.telrorex.examlayout;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import edu.cet.starter4.R;
import edu.telrorex.exam.Exam;
import edu.telrorex.exam.adapter.QuestionListAdapter;

import java.util.ArrayList;

public class ExamListActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_list_activity);

        // The entries are built on every create and are not loaded from storage, so changing the
        // list means editing these calls.
        ArrayList<Exam> exams = new ArrayList<Exam>();
        exams.add(new Exam(1, "70-461", "Querying Microsoft SQL Server 2012"));
        exams.add(new Exam(2, "70-462", "Administering Microsoft SQL Server 2012 Databases"));
        exams.add(new Exam(3, "70-463", "Implementing a Data Warehouse with Microsoft SQL Server 2012"));
        exams.add(new Exam(4, "70-464", "Developing Microsoft SQL Server 2012 Databases"));
        exams.add(new Exam(5, "70-465", "Designing Database Solutions for Microsoft SQL Server 2012"));
        exams.add(new Exam(6, "70-466", "Implementing Data Models and Reports with Microsoft SQL Server 2012"));
        exams.add(new Exam(7, "70-467", "Designing Business Intelligence Solutions with Microsoft SQL Server 201"));

        exams.add(new Exam(7, "70-526", "TS: Microsoft .NET Framework 2.0 - Windows-Based Client Development"));
        exams.add(new Exam(7, "70-529", "TS: Microsoft .NET Framework 2.0 - Distributed Application Development"));
        exams.add(new Exam(7, "70-536", "TS: Microsoft .NET Framework 2.0 - Application Development Foundation"));

        // The application context is passed to the adapter rather than the activity.
        QuestionListAdapter adapter = new QuestionListAdapter(getApplicationContext(), exams);
        ListView list = (ListView)findViewById(R.id.listViewInfo);
        list.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.info_exam, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
