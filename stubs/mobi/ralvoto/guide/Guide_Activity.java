// Stand-in for the maker's user-guide screen, which is not available here: a plain page that
// closes when tapped.
package mobi.ralvoto.guide;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class Guide_Activity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView page = new TextView(this);
		page.setText("User guide");
		page.setOnClickListener(this);
		setContentView(page);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
