/*
 * Turns an EditText into a date field. Clicking it opens a DatePickerDialog preset to today in the
 * default time zone, and the date the user picks is stored and written back into the field as
 * dd.MM.yyyy.
 */
package com.galrifen.popis_os.Utility;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;
import java.util.TimeZone;

public class MyEditTextDatePicker implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private int _year;
    private int _month;
    private int _day;

    EditText _editText;
    private Activity activity;

    /**
     * Replaces any click listener already on the field; the activity is kept as the dialog's host.
     */
    public MyEditTextDatePicker(Activity a, EditText editText) {
        _editText = editText;
        _editText.setOnClickListener(this);
        activity=a;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        _year = year;
        _month = month;
        _day = day;
        updateDisplay();
    }

    @Override
    public void onClick(View v) {
        Calendar c = Calendar.getInstance(TimeZone.getDefault());
        DatePickerDialog dialog = new DatePickerDialog(
                activity, this,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    private void updateDisplay() {
        // DatePicker months start at zero, hence the +1. For example, day 5 of month index 0 is
        // written as "05.01." followed by the year.
        _editText.setText(
                new StringBuilder()
                        .append(addZero(_day)).append(".")
                        .append(addZero(_month+1)).append(".")
                        .append(_year));
    }

    /**
     * Pads a single character with a leading zero, so 7 gives "07" while 12 stays "12".
     */
    public String addZero(int n)
    {
        String res=String.valueOf(n);
        if(res.trim().length()==1)
            return ("0"+ res);
        else
            return res;
    }
}
