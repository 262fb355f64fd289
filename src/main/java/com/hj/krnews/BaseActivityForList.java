/*
 * Opens NewsShowActivity at one item of a news list, passing the start position, the whole list
 * and a mode string under "from". The list must be Serializable, such as an ArrayList, or the cast
 * fails.
 */
package com.hj.krnews;

import android.content.Intent;
import android.os.Bundle;

import java.util.List;

public class BaseActivityForList extends BaseActivity {
	protected void startNewsShowActivity(int position, List newsList,String mode){
		Intent intent=new Intent(this,NewsShowActivity.class);
		Bundle bundle=new Bundle();
		bundle.putInt("position", position);
		bundle.putSerializable("newslist",(java.io.Serializable) newsList);
		bundle.putString("from", mode);
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
