/*
 * Shows one article at a time from a list passed in the launching intent, loading its detail
 * through a ContentDetailTask into a WebView, while prev/next listeners move position through the
 * list. The screen also hosts a comment input panel, a popup that lists the loaded comments,
 * buttons for favorite, share and comment, and a RefreshTimerTask run on a Timer. That task is
 * cancelled in onPause and scheduled again in onResume. showCurrentItem is the central step: it
 * resets the view, stops the read recorder, cancels running tasks and starts the load for
 * newsList[position]. Fields are package-private and several helpers are static methods taking the
 * activity, so code outside the class can reach this state.
 */
package com.hj.krnews;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.news.controls.CommentBar;
import com.news.model.Article;
import com.news.data.Comment;
import com.news.data.ContentInfo;
import com.news.data.ReadRecorder;
import com.news.util.RefreshTimerTask;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class NewsShowActivity extends BaseActivity {
	LayoutInflater inflater;
	LinearLayout commentPanel;
	ProgressBar pageProgress;
	TelephonyManager telephonyManager = null;
	LinearLayout inputPanel;
	private Button submitButton;

	EditText commentInput;
	CheckBox anonymousCheck;
	ProgressBar submitProgress;
	private ImageButton collectButton;
	private ImageButton shareButton;
	ImageButton commentButton;

	/**
	 * A raw list of Article objects from the "newslist" extra; position indexes the article shown
	 * and total is the list size used in the "n/total" toast.
	 */
	List newsList = null;
	int position;
	int total;

	Handler handler;
	WebView webView;
	TextView emptyText;
	LinearLayout emptyLayout;

	private Button prevButton;

	private Button nextButton;

	private Button titleButton;

	ContentInfo contentInfo = null;

	/**
	 * Handles to the in-flight tasks, kept so that showCurrentItem and onDestroy can cancel them
	 * before starting another task or leaving.
	 */
	CommentLoadTask commentTask = null;
	private ContentDetailTask contentTask = null;

	View popupView;

	CommentBar commentBar;

	List commentList = new ArrayList();
	Timer timer;

	InputMethodManager inputManager = null;
	/**
	 * Set from stored values in onCreate and again in onActivityResult after the matching result;
	 * empty strings until then.
	 */
	String userName = "";
	String userId = "";

	String contentTitle;

	/**
	 * Builds the share text from the template string, filling in the title and content id.
	 */
	static String buildShareText(NewsShowActivity activity, String title, long contentId) {
		return activity.getString(R.string.share_text).replace("#title#", title)
				.replace("#contentID#", Long.toString(contentId));
	}

	/**
	 * Prepares the page for newsList[position]: hides the empty state, rewinds the scroll and
	 * hides the comment panel. It then toasts the place in the list; for position 2 of 10 the
	 * toast reads "3/10".
	 */
	final void showCurrentItem() {
		emptyLayout.setVisibility(View.GONE);
		emptyText.setVisibility(View.GONE);
		emptyText.setText(R.string.loading);
		this.scrollView.scrollTo(0, 0);
		if (this.commentPanel.isShown()) {
			commentPanel.setVisibility(View.GONE);
		}
		shortToast((position + 1) + "/" + total);
		if (this.readRecorder != null) {
			readRecorder.stop();
			readRecorder = null;
		}
		// Only tasks still RUNNING are cancelled. With cancel(true), AsyncTask calls onCancelled
		// instead of onPostExecute, so a slow load for the previous article does not deliver its
		// result.
		if (commentTask != null && commentTask.getStatus() == AsyncTask.Status.RUNNING) {
			commentTask.cancel(true);
			commentTask = null;
		}
		if (this.contentTask != null
				&& contentTask.getStatus() == AsyncTask.Status.RUNNING) {
			contentTask.cancel(true);
			contentTask = null;
		}
		contentTask = new ContentDetailTask(this);
		// Throws if position is outside 0..total-1, so any code that changes position must keep it
		// in that range before calling here. The id is passed as a String task parameter.
		contentTask.execute(Long.toString(((Article) newsList.get(position)).getContentId()));

	}

	ReadRecorder readRecorder;
	private LinearLayout popupContainer;

	ScrollView scrollView;

	Button popupButton;
	LinearLayout popupList;

	TextView popupTitle;

	// Invokes a WebView lifecycle method (onPause/onResume) by reflection
	private void callWebView(String methodName) {
		if (this.webView != null) {
			try {
				// The method is looked up by name, so a WebView without it only logs
				// NoSuchMethodException; a null webView makes the whole call a no-op.
				WebView.class.getMethod(methodName).invoke(this.webView);
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}

	static void showShareDialog(NewsShowActivity activity) {
		// The choices come from R.array.share_items and are handled by ShareItemClickListener; the
		// cancel button just dismisses the dialog.
		new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.share_title))
				.setItems(R.array.share_items, new ShareItemClickListener(activity))
				.setNegativeButton(R.string.btn_cancel, null).create().show();
	}

	static void showComments(NewsShowActivity activity) {
		// Old rows are removed first, so repeated calls rebuild the popup from the current
		// commentList rather than appending to it.
		activity.popupList.removeAllViewsInLayout();
		int size = activity.commentList.size();
		if (size == 0) {
			activity.popupTitle.setText(activity.getString(R.string.comment_none));
		} else {
			activity.popupTitle.setText(activity.getString(R.string.comment_title));
		}
		for (int i = 0; i < size; i++) {
			Comment comment = (Comment) activity.commentList.get(i);
			LinearLayout itemLayout = (LinearLayout) activity.inflater.inflate(R.layout.comment_item, null);
			TextView userText = (TextView) itemLayout.findViewById(R.id.commentUser);
			TextView timeText = (TextView) itemLayout.findViewById(R.id.commentTime);
			((TextView) itemLayout.findViewById(R.id.commentContent)).setText(comment.getContent());
			userText.setText(comment.getUserName());
			timeText.setText(comment.getTime());
			// hide the divider below the last comment
			if (i == size - 1) {
				itemLayout.findViewById(R.id.commentDivider).setVisibility(View.GONE);
			}
			activity.popupList.addView(itemLayout);
		}
		// One more comment_item row, with no text set, is appended after the loop even when the
		// list is empty.
		LinearLayout footerLayout = (LinearLayout) activity.inflater.inflate(R.layout.comment_item, null);
		activity.popupList.addView(footerLayout);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the pair of request 100 and result 20 reloads the user name and id; other results
		// are ignored.
		if (requestCode == 100 && resultCode == 20) {
			userName = getUserName();
			userId = getStoredUserId();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.article);

		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// Opened here and closed in onDestroy.
		openDataBase();

		// Created once per activity. Refresh tasks are scheduled on this Timer in onResume, and it
		// is cancelled in onDestroy.
		timer = new Timer();
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		userName = getUserName();
		userId = getStoredUserId();

		Bundle bundle = this.getIntent().getExtras();
		// getExtras() returns null when the intent carries no extras. Launchers must therefore
		// supply "position", "newslist" (a serializable List) and "from", the text for the title
		// button.
		position = bundle.getInt("position");
		newsList = (List) bundle.getSerializable("newslist");
		total = newsList.size();

		// The handler must exist before the CommentBar is built with it and before onResume
		// schedules a RefreshTimerTask on it.
		handler = new ContentHandler(this);

		commentPanel = (LinearLayout) findViewById(R.id.commentPanel);
		commentPanel.setVisibility(View.GONE);

		inputPanel = (LinearLayout) findViewById(R.id.inputPanel);
		commentInput = (EditText) findViewById(R.id.commentInput);
		anonymousCheck = (CheckBox) findViewById(R.id.anonymousCheck);
		submitProgress = (ProgressBar) findViewById(R.id.submitProgress);

		submitButton = (Button) findViewById(R.id.sendBtn);
		submitButton.setOnClickListener(new SubmitClickListener(this));

		collectButton = (ImageButton) findViewById(R.id.FavoriteBtn);
		collectButton.setOnClickListener(new FavoriteClickListener(this));

		shareButton = (ImageButton) findViewById(R.id.LikeBtn);
		shareButton.setOnClickListener(new ShareClickListener(this));

		commentButton = (ImageButton) findViewById(R.id.ShareBtn);
		commentButton.setOnClickListener(new CommentClickListener(this));

		String prefix = bundle.getString("from");

		titleButton = (Button) findViewById(R.id.TitleButton);
		titleButton.setText(prefix);
		titleButton.setOnClickListener( new TitleClickListener(this));

		prevButton = (Button) findViewById(R.id.PrevButton);

		prevButton.setOnClickListener( new PrevClickListener(this) );

		nextButton = (Button) findViewById(R.id.NextButton);

		nextButton
				.setOnClickListener( new NextClickListener(this) );

		pageProgress = (ProgressBar) findViewById(R.id.pageProgress);
		emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
		emptyText = (TextView) findViewById(R.id.emptyText);

		commentBar = new CommentBar(this, handler);
		emptyLayout.addView( commentBar );

		scrollView = (ScrollView) findViewById(R.id.webScroll);
		scrollView.setOnTouchListener(new ScrollTouchListener(this));

		// The popup is inflated without a parent, hidden, and then placed in the popupTemp
		// container; showComments fills popupList and popupTitle later.
		popupView = inflater.inflate(R.layout.uservalue, null, false);
		popupView.setVisibility(View.GONE);

		popupButton = (Button) popupView.findViewById(R.id.popupButton);
		popupButton.setOnClickListener(new PopupClickListener(this));
		popupList = (LinearLayout) popupView.findViewById(R.id.popupList);
		popupTitle = (TextView) popupView.findViewById(R.id.popupTitle);
		popupContainer = (LinearLayout) findViewById(R.id.popupTemp);
		popupContainer.addView(popupView);

		webView = (WebView) findViewById(R.id.webView);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setPluginsEnabled(true);
		settings.setNeedInitialFocus(false);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);

		webView.setWebViewClient(new ContentWebViewClient(this));

		// This must be the last step, because showCurrentItem uses emptyLayout, emptyText,
		// scrollView and commentPanel, which are all assigned above.
		showCurrentItem();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.search_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.Preferenc:
			// 设置按钮
			startActivity(new Intent(this, AccountSettingActivity.class));
			break;
		case R.id.Help:
			// 收藏按钮
			startActivity(new Intent(this, CollectActivity.class));
			break;
		case R.id.More:
			startActivity(new Intent(this, RecommendMoreActivity.class));
			break;
		default:
			break;
		}
		// Each case still falls through to super, and its result is returned.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		// Cancelling the Timer also stops any RefreshTimerTask scheduled on it.
		timer.cancel();
		closeDataBase();
		if (this.readRecorder != null) {
			readRecorder.stop();
		}
		if (this.commentTask != null && commentTask.getStatus() == AsyncTask.Status.RUNNING) {
			commentTask.cancel(true);
			commentTask = null;
		}
		if (this.contentTask != null && contentTask.getStatus() == AsyncTask.Status.RUNNING) {
			contentTask.cancel(true);
			contentTask = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// refreshPaused records that a task was running, so onResume starts a new one; if none was
		// running, onResume schedules nothing.
		if (this.refreshTask != null) {
			refreshTask.cancel();
			refreshTask = null;
			this.refreshPaused = true;
		}
		callWebView("onPause");
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (this.refreshPaused) {
			this.refreshPaused = false;
			refreshTask = new RefreshTimerTask(handler);
			// The new task runs at once (delay 0) and then every 1000 ms at a fixed rate.
			timer.scheduleAtFixedRate(refreshTask, 0, 1000L);
		}
		callWebView("onResume");

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {

		boolean handled = true;
		// Back while the input panel is visible only hides the panel and consumes the key; every
		// other key goes to super.
		if (this.inputPanel.isShown() && keyCode == KeyEvent.KEYCODE_BACK) {
			inputPanel.setVisibility(View.GONE);
			handled = true;
		}
		else
			handled = super.onKeyDown(keyCode, msg);
		return handled;
	}

	int scrollCount = 0;
	int retryCount = 0;
	RefreshTimerTask refreshTask = null;

	boolean isLoading = false;
	private boolean refreshPaused = false;

}
