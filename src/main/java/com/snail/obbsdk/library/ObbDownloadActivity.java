/*
 * Runs an expansion-file download on behalf of a calling activity. Callers use one of the two
 * static starters, which pack the file kind, size, version and license public key and mark the
 * intent so that onCreate accepts it; any other launch finishes at once. onCreate stops when the
 * matching file already exists. Otherwise it creates the downloader client stub and asks the
 * downloader service to start. The stub connects in onStart and disconnects in onStop, and service
 * callbacks drive the progress dialog until a terminal state finishes the activity.
 */
package com.snail.obbsdk.library;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Messenger;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.android.vending.expansion.downloader.R;
import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IDownloaderService;
import com.google.android.vending.expansion.downloader.IStub;

/**
 * Downloads the main or patch expansion file when it is missing, showing a progress dialog. Only a
 * completed download, or one the service reports as not required, sets RESULT_OK.
 */
public class ObbDownloadActivity extends FragmentActivity implements IDownloaderClient {

    /**
     * Intent extra keys written by the two starters and read back in onCreate.
     */
    private static final String MAIN_FILE = "main_file";
    private static final String FROM_START_METHOD = "from_start_method";
    private static final String FILE_SIZE = "file_size";
    private static final String FILE_VERSION = "file_version";
    private static final String PUBLIC_KEY = "public_key";

    /**
     * Request code passed to startActivityForResult, so the caller can recognise this activity's
     * result in onActivityResult.
     */
    public static final int REQUEST_DOWNLOAD_OBB = 9032;

    /**
     * Created only by initializeDownloadUI. The state and progress callbacks write to it, so they
     * depend on the download path that built it.
     */
    private ProgressDialog mProgressDialog;
    private IDownloaderService mRemoteService;
    /**
     * Non-null only when a download was requested; onStart and onStop test it, so launches that
     * finish early skip connecting.
     */
    private IStub mDownloaderClientStub;

    /**
     * A main file that is already present also ends with RESULT_CANCELED, because onCreate
     * finishes without setResult. The caller therefore cannot tell that case from a failure by
     * result code alone.
     */
    public static void startMainObbDownload(Activity activity, long fileSize, int version, String publicKey) {
        Intent intent = new Intent(activity, ObbDownloadActivity.class);
        intent.putExtra(MAIN_FILE, true);
        intent.putExtra(FILE_SIZE, fileSize);
        intent.putExtra(FILE_VERSION, version);
        intent.putExtra(FROM_START_METHOD, true);
        intent.putExtra(PUBLIC_KEY, publicKey);
        activity.startActivityForResult(intent, REQUEST_DOWNLOAD_OBB);
    }

    /**
     * Same as the main starter except that MAIN_FILE is false, so onCreate checks and downloads
     * the patch file.
     */
    public static void startPatchObbDownload(Activity activity, long fileSize, int version, String publicKey) {
        Intent intent = new Intent(activity, ObbDownloadActivity.class);
        intent.putExtra(MAIN_FILE, false);
        intent.putExtra(FILE_SIZE, fileSize);
        intent.putExtra(FILE_VERSION, version);
        intent.putExtra(FROM_START_METHOD, true);
        intent.putExtra(PUBLIC_KEY, publicKey);
        activity.startActivityForResult(intent, REQUEST_DOWNLOAD_OBB);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, hence before super.onCreate and
        // the window flags.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = getIntent();
        // Only intents built by the starters carry FROM_START_METHOD. Without it the activity
        // closes before touching the downloader.
        if(!intent.getBooleanExtra(FROM_START_METHOD, false)) {
            finish();
            return ;
        }

        // The starters always set all three extras, so these defaults (main file, size 0, version
        // 0) are not reached through them.
        boolean isMainFile = intent.getBooleanExtra(MAIN_FILE, true);
        long fileSize = intent.getLongExtra(FILE_SIZE, 0);
        int version = intent.getIntExtra(FILE_VERSION, 0);
        // Stored statically on the service class before startDownloadObb requests the download.
        ObbDownloaderService.setPublicKey(intent.getStringExtra(PUBLIC_KEY));

        if (isMainFile) {
            // ObbHelper derives the expected main file name from version and checks it against
            // fileSize.
            if(!ObbHelper.isMainExpansionFileExists(this, fileSize, version)){
                // The stub is created before startDownloadObb and before onStart runs, so onStart
                // can connect it.
                mDownloaderClientStub = DownloaderClientMarshaller.CreateStub(this, ObbDownloaderService.class);
                startDownloadObb();
            }else{
                finish();
            }
        } else {
            if(!ObbHelper.isPatchExpansionFileExists(this, fileSize, version)){
                mDownloaderClientStub = DownloaderClientMarshaller.CreateStub(this, ObbDownloaderService.class);
                startDownloadObb();
            }else{
                finish();
            }
        }

    }

    private void startDownloadObb(){
        try {
            // Used only for its component, so a notification tap opens this app's launcher
            // activity.
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());

            //Build PendingIntent used to open this app when Notification is tapped.
            Intent notifierIntent = new Intent();
            notifierIntent.setComponent(launchIntent.getComponent());
            notifierIntent.setAction(Intent.ACTION_MAIN);
            notifierIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            PendingIntent pendingIntent;
            // From Android 12 (API 31, S) a PendingIntent must declare its mutability, so
            // FLAG_MUTABLE is passed there; older versions use FLAG_UPDATE_CURRENT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent =
                        PendingIntent.getActivity(this, 0,notifierIntent,
                                PendingIntent.FLAG_MUTABLE);
            } else {
                pendingIntent =
                        PendingIntent.getActivity(this, 0,notifierIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT);
            }

            //Start the download service (if required)
            int startResult = DownloaderClientMarshaller.startDownloadServiceIfRequired(this, pendingIntent,
                    ObbDownloaderService.class);
            //If download has started, initialize user interface.
            if (startResult != DownloaderClientMarshaller.NO_DOWNLOAD_REQUIRED) {
                // The dialog is created here, before onStart connects the stub and callbacks start
                // arriving.
                initializeDownloadUI();
            } else {
                // The service already holds the finished download.
                setResult(RESULT_OK);
                finish();
            }

        } catch (PackageManager.NameNotFoundException e) {
            // The exception is only logged; no result is set and the activity is not finished on
            // this path.
            Log.e("TAG", "Cannot find own package! MAYDAY!");
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        if (null != mDownloaderClientStub) {
            // Connection follows the visible lifetime: connect here, disconnect in onStop.
            mDownloaderClientStub.connect(this);
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (null != mDownloaderClientStub) {
            mDownloaderClientStub.disconnect(this);
        }
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled. A granted first permission retries startDownloadObb,
        // while a denial or an empty grantResults array finishes with no result.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startDownloadObb();
                } else {
                    finish();
                }
                break;
        }
    }

    public void onServiceConnected(Messenger m) {
        // The client stub's messenger is handed to the service so that it reports back to this
        // activity, and the flag lets the download proceed over a cellular connection.
        mRemoteService = DownloaderServiceMarshaller.CreateProxy(m);
        mRemoteService.onClientUpdated(mDownloaderClientStub.getMessenger());
        mRemoteService.setDownloadFlags(IDownloaderService.FLAGS_DOWNLOAD_OVER_CELLULAR);
    }

    public void onDownloadStateChanged(int newState) {
        // STATE_COMPLETED is the only state that sets RESULT_OK. The failure states dismiss the
        // dialog and finish, leaving RESULT_CANCELED. Every other handled state only swaps the
        // dialog message, including STATE_FAILED_SDCARD_FULL, which leaves the activity open;
        // unlisted states are ignored.
        switch (newState) {
            case IDownloaderClient.STATE_COMPLETED:
                mProgressDialog.dismiss();
                setResult(RESULT_OK);
                finish();
                break;

            case IDownloaderClient.STATE_FAILED_CANCELED:
                mProgressDialog.dismiss();
                finish();
                break;

            case IDownloaderClient.STATE_FAILED:
            case IDownloaderClient.STATE_FAILED_FETCHING_URL:
            case IDownloaderClient.STATE_FAILED_UNLICENSED:
                mProgressDialog.dismiss();
                finish();
                break;

            case IDownloaderClient.STATE_PAUSED_BY_REQUEST:
                mProgressDialog.setMessage(getString(R.string.state_paused_by_request));
                break;

            case IDownloaderClient.STATE_PAUSED_ROAMING:
                mProgressDialog.setMessage(getString(R.string.state_paused_roaming));
                break;

            case IDownloaderClient.STATE_PAUSED_SDCARD_UNAVAILABLE:
                mProgressDialog.setMessage(getString(R.string.state_paused_sdcard_unavailable));
                break;

            case IDownloaderClient.STATE_PAUSED_WIFI_DISABLED_NEED_CELLULAR_PERMISSION:
            case IDownloaderClient.STATE_PAUSED_NEED_CELLULAR_PERMISSION:
                mProgressDialog.setMessage(getString(R.string.state_paused_wifi_unavailable));
                break;

            case IDownloaderClient.STATE_PAUSED_WIFI_DISABLED:
                mProgressDialog.setMessage(getString(R.string.state_paused_wifi_disabled));
                break;

            case IDownloaderClient.STATE_FAILED_SDCARD_FULL:
                mProgressDialog.setMessage(getString(R.string.state_failed_sdcard_full));
                break;

            case IDownloaderClient.STATE_CONNECTING:
                mProgressDialog.setMessage(getString(R.string.state_connecting));
                break;

            case IDownloaderClient.STATE_FETCHING_URL:
                mProgressDialog.setMessage(getString(R.string.state_fetching_url));
                break;

            case IDownloaderClient.STATE_DOWNLOADING:
                mProgressDialog.setMessage(getString(R.string.state_downloading));
                break;

            case IDownloaderClient.STATE_IDLE:
                mProgressDialog.setMessage(getString(R.string.state_idle));
                break;

        }
    }

    public void onDownloadProgress(DownloadProgressInfo progress) {
        // Progress and state updates share the dialog's message text, so each one replaces the
        // previous one.
        mProgressDialog.setMessage(Helpers.getDownloadProgressString
                (progress.mOverallProgress, progress.mOverallTotal));
    }

    private void initializeDownloadUI() {
        mProgressDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot dismiss it; it closes only in the terminal states of
        // onDownloadStateChanged.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setTitle(getString(R.string.notification_download_title));
        mProgressDialog.setMessage(getString(R.string.state_unknown));
        mProgressDialog.show();
    }

    /**
     * The lookup is made in this app's package. The result is 0 when no resource matches.
     */
    public int getResId(String name, String defType){
        return this.getResources().getIdentifier(name, defType, getPackageName());
    }

}
