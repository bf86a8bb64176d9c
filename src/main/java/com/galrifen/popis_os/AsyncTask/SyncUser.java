/*
 * Downloads the user list into the local database or checks a login against it on a background
 * thread, with the action named by the first argument. INSERT_RECORDS parses a JSON array of users
 * and replaces the table. LOGIN passes strings[1] and strings[2] to the DAO's login query and
 * stores the result in the user field. onPostExecute then hands that field to the listener on the
 * main thread.
 */
package com.galrifen.popis_os.AsyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galrifen.popis_os.AsyncTask.listener.AsyncTaskCompleteListener;
import com.galrifen.popis_os.Database.AppDatabase;
import com.galrifen.popis_os.Database.dao.UserDao;
import com.galrifen.popis_os.Database.entity.User;
import com.galrifen.popis_os.JsonParser.JsonParserGet;
import com.galrifen.popis_os.MainActivity;
import com.galrifen.popis_os.Utility.MyObjectMapper;
import com.galrifen.popis_os.Utility.Request;

import java.io.IOException;
import java.util.Arrays;

import lombok.Data;

@Data
public class SyncUser extends AsyncTask<String, String, String> {
    private Context context;
    private UserDao userDao;
    private AsyncTaskCompleteListener<User> asyncTaskCompleteListener = null;
    private User user;
    private boolean autoLogin;

    public SyncUser(Context context) {
        this.context = context;
    }

    public SyncUser(Context context, boolean autoLogin, AsyncTaskCompleteListener<User> asyncTaskCompleteListener) {
        this.context = context;
        this.asyncTaskCompleteListener = asyncTaskCompleteListener;
        this.autoLogin = autoLogin;
    }

    @Override
    protected String doInBackground(String... strings) {
        userDao = AppDatabase.getInstance(context).userDao();
        // strings[0] must be present and non-null, and any action not matched below leaves the
        // database and the user field untouched.
        if (strings[0].equals(MainActivity.INSERT_RECORDS)) {
            String jsonStr = new JsonParserGet().getJSONFromUrl(Request.getUser());

            try {
                // The response is parsed before the users are deleted, so a failed parse keeps the
                // users stored locally.
                ObjectMapper mapper = MyObjectMapper.getMapper();
                User[] list = mapper.readValue(jsonStr, User[].class);
                userDao.deleteAll();
                userDao.insertAll(Arrays.asList(list));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (strings[0].equals(MainActivity.SELECT_RECORD)) {
            // nothing to load for this action
        } else if (strings[0].equals(MainActivity.LOGIN)) {
            // Needs at least three arguments, otherwise it throws ArrayIndexOutOfBoundsException
            // on the background thread.
            setUser(userDao.login(strings[1], strings[2]));
        }

        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        if (this.asyncTaskCompleteListener != null) {
            // Only LOGIN sets user, so after other actions the listener gets null unless the field
            // was set earlier through the Lombok setter.
            this.asyncTaskCompleteListener.onTaskComplete(getUser());
        }
    }

}
