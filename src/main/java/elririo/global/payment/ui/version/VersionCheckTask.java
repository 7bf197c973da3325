/*
 * Version check run once at app start and again when the user asks for it. doInBackground fetches
 * update info from UpdateChecker off the UI thread. onPostExecute then closes the progress dialog
 * and does one of three things: it continues the splash fades toward login, shows a tip, or opens
 * an AppUpdater dialog. The one-argument constructor is the startup path, with silent false; the
 * two-argument one is the manual path, with silent true and a progress dialog. Each check also
 * writes the static latestVersion and updateStatus, which other classes read.
 */
package elririo.global.payment.ui.version;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AlphaAnimation;

import elririo.global.payment.R;
import elririo.global.payment.config.GlobalApplication;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.SplashActivity;
import elririo.global.payment.ui.user.UserAccountActivity;
import elririo.global.payment.util.DeviceUtil;

/**
 * 版本检测线程
 * 
 */
public final class VersionCheckTask extends AsyncTask<Object, Integer, Object> {
    /**
     * On the startup path this must be a SplashActivity, because the animation code casts it. On
     * the manual path it must be an Activity for the showTip casts.
     */
    Context context;
    /**
     * Only the two-argument constructor sets this to true; results are then reported as tips or
     * dialogs instead of driving the splash flow.
     */
    public boolean silent;
    private ProgressDialog progressDialog;
    private UpdateChecker versionService;
    private String localVersion;
    public static String latestVersion;
    /**
     * CheckUpdateListener sets this to 1 before a manual check. On the startup path it becomes 2
     * when the server version is newer than the ignored version, and 1 otherwise.
     */
    public static int updateStatus = 0; // 更新状态
    /**
     * 1 gives an optional update dialog and 2 a forced one. Only the startup path changes it, so
     * manual checks keep 1.
     */
    private int dialogType = 1; // 对话框类型
    
    /**
     * 启动时的版本检测
     * @param context
     */
	public VersionCheckTask(Context context) {
		this.context = context;
		this.versionService = UpdateChecker.getInstance();
    }

    /**
     * 手动检测版本新
     * @param context
     * @param silent
     */
	public VersionCheckTask(Context context, byte silent) {
		this.context = context;
		// The byte argument's value is never read; this constructor always sets silent to true.
		this.silent = true;
		this.versionService = UpdateChecker.getInstance();
		// The dialog is created here, so this constructor has to run on the UI thread;
		// onPostExecute dismisses it.
		this.progressDialog = ProgressDialog.show(context, "", "正在检查更新...请稍等");
    }

    @Override
    protected final Object doInBackground(Object... params) {
		Object rets = null;
		
		// Any exception is swallowed and null is returned, which onPostExecute treats as a failed
		// lookup.
		try {
			rets = versionService.fetchUpdateInfo();// 获取最新版本信息
		} catch (Exception e) {
			String msg = "error--->" + e.getMessage();
			DeviceUtil.logSilently();
		}
		
		return rets;
    }

    /**
     * 启动标准动画
     */
	final void startSplashTransition() {
		// 动画效果
		AlphaAnimation animation = new AlphaAnimation(0.8f, 1.0f);
		// Fades the start view from 80% to full opacity over 2000 ms; SplashToLoginListener then
		// opens the login screen.
		animation.setDuration(2000);
		final View sv = ((SplashActivity)context).findViewById(R.id.startView);
		sv.startAnimation(animation);
		animation.setAnimationListener(new SplashToLoginListener(this));
	}

	/**
     * 显示更新对话框
     * @param ctx
     * @param vinfo
     * @param diType 1 非强制更新, 2 强制更新
     */
	private static void showUpdateDialog(Context ctx, UpdateInfo vinfo, int diType) { 
    	String message = "";
    	// A null or empty description gives the dialog no message text.
    	if (vinfo.getDescription() != null && !vinfo.getDescription().equals("")) {
    		message = vinfo.getDescription();
    	}
    	new AppUpdater(ctx, vinfo.getPath(), vinfo.getVersion(), diType, message)
    		.showUpdateDialog();
    	
    }

	@Override
    protected final void onPostExecute(Object obj) {
		// 关闭等待进度框
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
		}
	
		// 查询版本信息失败
		if (obj == null) {
			// 非手动检查更新，启动标准的动画展示
			if (!silent) {
				// 动画效果
				AlphaAnimation animation = new AlphaAnimation(0.8f, 1.0f);
				animation.setDuration(2000);
				final View sv = ((SplashActivity)context).findViewById(R.id.startView);
				sv.startAnimation(animation);
				// On a failed fetch, the startup path plays this first fade, and
				// AnimationRetryListener then runs startSplashTransition for a second one. The app
				// therefore still reaches login after about 4 seconds; the manual path only closes
				// its dialog.
				animation.setAnimationListener(new AnimationRetryListener(this));
			}
		}
		// 查询版本信息成功，版本比较及更新
		else {
			UpdateInfo vinfo = (UpdateInfo) obj;
			latestVersion = vinfo.getVersion();
			localVersion = DeviceUtil.getVersionName(context);
			// A missing version or download path is treated as a network failure.
			if (latestVersion == null || vinfo.getPath() == null) {
				// 网络错误提示对话框
				if (silent) { 
					BaseActivity
							.showTip((Activity)context, "很抱歉！网络连接失败，暂无法获取升级信息");
				} 
				// 非手动检查更新，启动标准的动画展示
				else {
					// With incomplete info, the startup path goes straight to the final fade and
					// login.
					startSplashTransition();
				}
			} else {
				// 版本号比较
				String servingVersion = "服务端版本号--->" + latestVersion;
				DeviceUtil.logSilently();
				String phoneVersion = "本地版本号--->" + localVersion;
				DeviceUtil.logSilently();
				// Dot-separated parts are compared as numbers where possible, so "1.10" is newer
				// than "1.9".
				if (compareVersions(localVersion, latestVersion) >= 0) {
					// 提示是最新版本
					if (silent) {
						BaseActivity.showTip((Activity)context, "当前已是最新版本");
						
					} 
					// 非手动检查更新，启动标准的动画展示
					else {
						DeviceUtil.logSilently();
						// UserAccountActivity.isVersionChecking, when set elsewhere, skips the
						// splash transition once and is cleared either way.
						if (!UserAccountActivity.isVersionChecking) { 
							startSplashTransition();
						} 
						UserAccountActivity.isVersionChecking = false;
					}
				} else {
				GlobalApplication globalApplication = GlobalApplication
						.getInstance();
				// 用户是否忽略最新版本，通过保存该版本号进行判断
				if (silent) {
					showUpdateDialog(context, vinfo, dialogType);
					// The manual path records the offered version as ignored right after opening
					// the dialog, before the user answers.
					globalApplication.saveIgnoredVersion(latestVersion);
				} else {
					String ignoredVersion = globalApplication
							.getIgnoredVersion(); // 用户忽略的版本信息
					// 提示更新
					if (compareVersions(ignoredVersion, latestVersion) < 0) {
						updateStatus = 2;
					} else {
						updateStatus = 1;
					}
					// 是否强制更新
					if ("true".equalsIgnoreCase(vinfo.getMust())) {
						// The server forces the update when must equals "true", ignoring case.
						dialogType = 2;
						showUpdateDialog(context, vinfo, dialogType);
					} else {
						// 强制更新条件
						String[] splitLocalVer = localVersion.replace('.', '@').split("@");
						String[] splitLatestVer = latestVersion.replace('.', '@').split("@");
						String localVer = splitLocalVer[0] + splitLocalVer[1];
						String latestVer = splitLatestVer[0] + splitLatestVer[1];
						if (Integer.parseInt(latestVer) - Integer.parseInt(localVer) >= 2) {
							dialogType = 2;
							showUpdateDialog(context, vinfo, dialogType);
						} else {
							dialogType = 1;
							DeviceUtil.logSilently(); 
							showUpdateDialog(context, vinfo, dialogType);
						}
					}
				}
				}
			}
		}
    }

	/**
	 * Walks the dot-separated parts in order and pads the shorter version with "0", so 1.2 equals
	 * 1.2.0. Parts that both parse as longs compare numerically, and anything else compares as
	 * strings; the first non-zero result is returned. For ("1.9", "1.10") the first parts tie and
	 * 9 < 10 gives a negative result, so the local version counts as older.
	 */
	private static int compareVersions(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			String sa = i < pa.length ? pa[i].trim() : "0";
			String sb = i < pb.length ? pb[i].trim() : "0";
			int c;
			try {
				c = Long.valueOf(sa).compareTo(Long.valueOf(sb));
			} catch (NumberFormatException e) {
				c = sa.compareTo(sb);
			}
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

	@Override
    protected final void onPreExecute() {
	    super.onPreExecute();
    }
}
