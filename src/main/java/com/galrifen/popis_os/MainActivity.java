/*
 * Hosts the main screen. On creation it loads the stored settings in the background, copies the
 * server address into static fields, and opens the login dialog, while the toolbar, the drawer and
 * a settings submenu built in code are set up. startFragment then shows the worker's name, starts
 * loading the barcode settings into the static actionName and dataKey, and places MainFragment in
 * the replacer container. Search, back and drawer events are routed to that fragment and the
 * fragment back stack, and other classes read the shared static state through the static
 * accessors.
 */
package com.galrifen.popis_os;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.galrifen.popis_os.Activity.CheckInventoryNumberActivity;
import com.galrifen.popis_os.Activity.SettingsActivity;
import com.galrifen.popis_os.AsyncTask.AsyncCheck;
import com.galrifen.popis_os.AsyncTask.AsyncDescriptionItems;
import com.galrifen.popis_os.AsyncTask.AsyncSettings;
import com.galrifen.popis_os.AsyncTask.SyncAllData;
import com.galrifen.popis_os.AsyncTask.listener.AsyncTaskCompleteListener;
import com.galrifen.popis_os.AsyncTask.listener.AsyncTaskCompleteListenerInsert;
import com.galrifen.popis_os.AsyncTask.listener.AsyncTaskCompleteListenerSettings;
import com.galrifen.popis_os.Barcode.db.AppSettingsDatabase;
import com.galrifen.popis_os.Barcode.db.AsyncSettingsBarcode;
import com.galrifen.popis_os.Barcode.db.inter.AsyncTCL;
import com.galrifen.popis_os.Database.entity.DescriptionItems;
import com.galrifen.popis_os.Dialog.DialogLogin;
import com.galrifen.popis_os.Fragments.MainFragment;
import com.galrifen.popis_os.Utility.ConnectionDetector;
import com.galrifen.popis_os.Utility.Tool;

import java.util.List;

import lombok.AccessLevel;
import lombok.Data;
import lombok.experimental.FieldDefaults;

/**
 * Lombok makes the instance fields private and generates accessors for them; the static fields use
 * the hand-written static getters and setters below.
 */
@FieldDefaults(level= AccessLevel.PRIVATE)
@Data
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, SearchView.OnQueryTextListener, SearchView.OnCloseListener {

	/**
	 * Tag under which the main fragment is added, so it can be found later with findFragmentByTag.
	 */
	public static final String FRAGMENT_MAIN = "fragment_main_tag";
	public static final String FRAGMENT_DESCRIPTION = "grafment_zaglavlje_tag";
	/**
	 * Request code passed to startActivityForResult when the settings screen is opened.
	 */
	private static final int RESULT_SETTINGS = 111;
	/**
	 * These four values serve as item ids for the drawer submenu built in onCreate and are matched
	 * in onNavigationItemSelected.
	 */
	private static final int RESULT_SEND = 777;
	private static final int RESULT_CHECK = 555;
	private static final int RESULT_SETTING = 888;
	private static final int RESULT_LOG_OUT = 999;
	public static final String INSERT = "insert";
	public static final String UPDATE = "update";

    private MainFragment mainFragment;
	private TextView workerName;
	private TextView worker;
	private Menu custom_menu;
	private Menu MyMenu;
	/**
	 * Set by the first back press and cleared again by a delayed runnable after 2000 ms.
	 */
	private boolean doubleBackToExitPressedOnce = false;

	public DialogLogin dialogLogin;
	private com.galrifen.popis_os.Database.entity.Settings settings;
	/**
	 * Static handle to the latest instance, assigned in the constructor.
	 */
	public static Activity MainActivityI;
	public static DrawerLayout drawerLayout;

	/**
	 * Default server address, replaced by the stored values once AsyncSettings completes.
	 */
	public static String host = "192.168.0.56";
	public static String port = "8080";
	public static String ID_POPISA_KEY = "id_popisa_key";
	public static final String GET_ALL_UNSENT = "get_all_unsent";
	public static final String GET_ALL = "get_all";
	public static final String GET_LAST_ADDED = "get_last_added";
	/**
	 * Filled from the first active barcode settings row in getDefaultSettings, or through the
	 * static setters.
	 */
	private static String actionName;
	private static String dataKey;
    private static int workerId;

	public MainActivity() {
		MainActivityI = MainActivity.this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		this.worker = findViewById(R.id.txtWorkerName);
        drawerLayout = findViewById(R.id.drawer_layout);

        // this.settings is still null when the task starts; the loaded row arrives in the
        // callback, which stores it and only then builds the login dialog with it.
        new AsyncSettings(MainActivity.this, this.settings, new AsyncTaskCompleteListenerSettings<com.galrifen.popis_os.Database.entity.Settings>() {
            @Override
            public void onTaskComplete(com.galrifen.popis_os.Database.entity.Settings settings, String actionSettings) {
                host = settings.getIp_addres();
                port = settings.getPort();
                MainActivity.this.settings = settings;
                // Try to Login
                dialogLogin = new DialogLogin(MainActivity.this);
                // Start Dialog
                dialogLogin.customDialog(MainActivity.this.settings);
            }
        }).execute("get");

        Toolbar toolbar = Tool.CreateToolbar(this);
		setSupportActionBar(toolbar);

		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
				this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		// syncState makes the toolbar drawer icon match the current open or closed state of the
		// drawer.
		drawer.setDrawerListener(toggle);
		toggle.syncState();

		NavigationView navigationView = findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);
		custom_menu = navigationView.getMenu();

		// All submenu items share group 1 and use the RESULT_* constants as ids, so the navigation
		// handler can tell them apart.
		SubMenu settingsMenu = custom_menu.addSubMenu(R.string.action_setting);
		settingsMenu.add(1, RESULT_SETTING, Menu.NONE, R.string.action_setting);

		settingsMenu.add(1, RESULT_SEND, Menu.NONE, "Pošalji popis-e");
		settingsMenu.add(1, RESULT_CHECK, Menu.NONE, "Provera barkod-ova");
		settingsMenu.add(1, RESULT_LOG_OUT, Menu.NONE, R.string.action_logout);

		// The header is inflated in code, so workerName comes from the header while worker comes
		// from the activity layout.
		View headerView = navigationView.inflateHeaderView(R.layout.nav_header_main);
		workerName = headerView.findViewById(R.id.txtName);

	}

	/**
	 * Both name views get the same worker text; insertDefault and getDefaultSettings only start
	 * background tasks and do not wait for them.
	 */
	public void startFragment(String worker) {
		this.worker.setText(worker);
		this.workerName.setText(worker);
        insertDefault();
        getDefaultSettings();

		FragmentManager fm = getFragmentManager();
        // A new MainFragment is created on each call, and it is the only place mainFragment is
        // assigned, which the search callbacks and reloadFragment rely on.
        this.mainFragment = MainFragment.newInstance("", "");
		//Adding a fragment to Manager
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.replace(R.id.replacer, this.mainFragment, FRAGMENT_MAIN);
		// Adding the transaction to the back stack makes the count 1 after the first call;
		// onBackPressed pops only when the count is above 1.
		transaction.addToBackStack(this.mainFragment.getClass().getSimpleName());
		transaction.commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.menu_main, menu);
        // The menu is kept so that sync can be toggled and displayMenuIcon can hide items; it
        // stays null until this method runs.
        this.MyMenu = menu;

		// Associate searchable configuration with the SearchView
		SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
		// This activity handles both the query text and the close events of the search view.
		SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		searchView.setOnQueryTextListener(this);
		// Handle search view on closing
		searchView.setOnCloseListener(this);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.sync) {
            // The sync item is disabled for the duration of the SynchronizeAll call and enabled
            // again as soon as it returns.
            MyMenu.findItem(R.id.sync).setEnabled(false);
            SyncAllData.SynchronizeAll(this);
            MyMenu.findItem(R.id.sync).setEnabled(true);
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {

        MainFragment fragment = (MainFragment) getFragmentManager().findFragmentByTag(FRAGMENT_MAIN);
        final DrawerLayout mainLayout = findViewById(R.id.drawer_layout);

		// When the drawer is open, a back press only closes it.
		if (mainLayout.isDrawerOpen(GravityCompat.START)) {
			                
			mainLayout.closeDrawer(GravityCompat.START);
		} else {

            // This pops only when more than one entry is stacked and the main fragment exists but
            // is hidden, meaning another fragment covers it; the sync and search items are then
            // hidden.
            if( getFragmentManager().getBackStackEntryCount() > 1 && fragment != null && !fragment.isVisible() ){
                getFragmentManager().popBackStack();
                displayMenuIcon(false);
            } else {

                // Example: the first press sets the flag and shows a toast, and a second press
                // within 2000 ms finishes the activity; after that delay the runnable clears the
                // flag.
                if (doubleBackToExitPressedOnce) {
                    finish();
                    return;
                }
                this.doubleBackToExitPressedOnce = true;

                Toast.makeText(this, "Kliknite jos jednom ako zelite da izadjete.", Toast.LENGTH_SHORT).show();
            }

			// The reset is posted after both the pop and the first-press case, but not after
			// finish, which returns early.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					doubleBackToExitPressedOnce = false;
				}
			}, 2000);

		}
	}


    public void displayMenuIcon(boolean display) {
        // The null check covers calls made before onCreateOptionsMenu has stored the menu.
        if( this.MyMenu != null ) {
            this.MyMenu.findItem(R.id.sync).setVisible(display);
            this.MyMenu.findItem(R.id.search).setVisible(display);
        }
    }

	public static String getActionName() {
		return actionName;
	}

	public static String getDataKey() {
		return dataKey;
	}

	@SuppressWarnings("StatementWithEmptyBody")
	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Handle navigation view item clicks here.
		int id = item.getItemId();
		// This is a plain if rather than part of the else-if chain below, so a settings click also
		// passes through those checks, but the ids differ and none of them match.
		if (id == RESULT_SETTING) {
			Intent i = new Intent(this, SettingsActivity.class);
			startActivityForResult(i, RESULT_SETTINGS);
		}
		if (id == RESULT_LOG_OUT) {

            MainFragment fragment = (MainFragment) getFragmentManager().findFragmentByTag(FRAGMENT_MAIN);

            // Logging out first pops one covering fragment, then recreate reruns onCreate, which
            // loads the settings and shows the login dialog again.
            if( getFragmentManager().getBackStackEntryCount() > 1 && fragment != null && !fragment.isVisible() ) {
                getFragmentManager().popBackStack();
            }

            recreate();

		} else if (id == RESULT_SEND) {

            // Sending needs a connection and a positive AsyncCheck against the current host and
            // port; only then does AsyncDescriptionItems run with INSERT_ON_SERVER and show its
            // result message in a snackbar on the drawer layout.
            if(ConnectionDetector.checkInternetConn(this))
                new AsyncCheck(new AsyncTaskCompleteListener<Boolean>() {
                    @Override
                    public void onTaskComplete(Boolean result) {
                        if(result) {
                            new AsyncDescriptionItems(MainActivity.this, new AsyncTaskCompleteListenerInsert<List<DescriptionItems>>() {
                                @Override
                                public void onInsertComplete(String result) {
                                    Snackbar.make(drawerLayout, result, Snackbar.LENGTH_SHORT).setAction("Action", null).show();
                                }

                                @Override
                                public void onInsertCompleteList(List<DescriptionItems> descriptionItems) {

                                }
                            }).execute(INSERT_ON_SERVER);
                        } else
                            Tool.ToastCenterLong(MainActivity.this, "Server trenutno nije dostupan.");
                    }
                }).execute(host, port);
            else
                Tool.ToastCenterLong(this, "Morate se konektovati na internet.");
			
			
		} else if(id == RESULT_CHECK) {
            startActivity(new Intent(this, CheckInventoryNumberActivity.class));
        }
		// The drawer is closed after every item, whichever branch ran.
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		drawer.closeDrawer(GravityCompat.START);
		return true;
	}

	@Override
	public boolean onClose() {
		// Returning false leaves the default close behaviour of the search view in place.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String queryText) {

		// Returning false lets the search view carry out its default submit action after the
		// fragment's list has been filtered.
		this.mainFragment.searchFromAdapter(queryText);
		return false;
	}

	@Override
	public boolean onQueryTextChange(String queryText) {

		// The filter runs on every keystroke, not only on submit.
		this.mainFragment.searchFromAdapter(queryText);
		return false;
	}
	public static void setDataKey(String dataKey) {
		MainActivity.dataKey = dataKey;
	}

	public static void setActionName(String actionName) {
		MainActivity.actionName = actionName;
	}

	public void reloadFragment() {
        // Does nothing until startFragment has created the fragment.
        if(this.mainFragment != null) {
            this.mainFragment.reloadFragment();
        }
	}

    public static void setHost(String host) {
        MainActivity.host = host;
    }

    public static String getHost() {
        return host;
    }

    public static int getWorkerId() {
        return workerId;
    }

    public static void setWorkerId(int workerId) {
        MainActivity.workerId = workerId;
    }

    public static void setPort(String port) {
        MainActivity.port = port;
    }

    public static String getPort() {
        return port;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void clearAppData() {
       try {
           // From KitKat on, the system call wipes the app's data; older versions fall back to
           // running the shell command pm clear for this package, and any exception is only
           // printed.
           if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
               ((ActivityManager)getSystemService(ACTIVITY_SERVICE)).clearApplicationUserData();
           } else {
               String packageName = getApplicationContext().getPackageName();
               Runtime runtime = Runtime.getRuntime();
               runtime.exec("pm clear "+ packageName);
           }
        } catch (Exception e) {
           e.printStackTrace();
       }
    }

    public void getDefaultSettings(){
        // Requests the active barcode settings; the callback reads element 0, so the result must
        // contain at least one row.
        new AsyncSettingsBarcode(MainActivity.this, null, null, new AsyncTCL<List< com.galrifen.popis_os.Barcode.db.entity.BarcodeSettings>>() {
            @Override
            public void onTaskComplete(List<com.galrifen.popis_os.Barcode.db.entity.BarcodeSettings> barcodeSettings) {
                actionName = barcodeSettings.get(0).getActionName();
                dataKey = barcodeSettings.get(0).getDataKey();
            }
            @Override
            public void onUpdateComplete(int updated) {}
            @Override
            public void onInsertComplete(Long popisItemsRowId, Long[] result) {}
        }).execute(AppSettingsDatabase.GET_ACTIVE);
    }

    public void insertDefault() {
        // Uses the application context, so the task does not hold this activity.
        new AsyncSettingsBarcode(getApplicationContext()).execute(AppSettingsDatabase.INSERT_DEFAULT);
    }
    /**
     * Action keys passed to the background tasks to select an operation; INSERT_ON_SERVER is the
     * one used by the send flow above.
     */
    public static final String GET_BY_INVENTORYNUMBER = "Get result with inventory number ";
    public static final String GET_BY_TYPING = "Get result with typing ";
    public static final String CLIPBOARD = "Clipboard ";
    public static final String INSERT_RECORD = "Insert one record";
    public static final String DELETE_RECORD = "Delete one record";
    public static final String SELECT_RECORD = "Select one record";
    public static final String UPDATE_RECORD = "Update one record";
    public static final String DELETE_RECORDS = "Delete all recrods";
    public static final String SELECT_RECORDS = "Select all records";
    public static final String UPDATE_RECORDS = "Update all records";
    public static final String INSERT_RECORDS = "Insert all records";
    public static final String INSERT_ON_SERVER = "Insert on server ";
    public static final String GET_CATEGORY = "get category from bundel";
    public static final String GET_DESCRIPTION_NUMBER = "get description number from bundel";
    public static final String GET_YEAR = "get year from bundel";
    public static final String GET_PREVIEW_PS = "get_priview_ps_key";
    public static final String LOGIN = "Login local";
}
