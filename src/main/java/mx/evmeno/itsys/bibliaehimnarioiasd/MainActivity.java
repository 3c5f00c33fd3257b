/*
 * Builds a two-tab screen whose tabs start BibliaAnimated and HimnarioAnimated by class name, each
 * with a custom indicator layout. The static antTab and newTab track the previously highlighted
 * tab and the clicked one. A tab click records newTab before switching. The change listener then
 * hides the keyboard, greys the old label, blue-highlights the new one, and makes antTab equal
 * newTab.
 */
package mx.evmeno.itsys.bibliaehimnarioiasd;

import android.app.TabActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;
import android.widget.TextView;

import mx.evmeno.itsys.bibliaehimnarioiasd.helpers.ZoomHelper;

public class MainActivity extends TabActivity 
{	
	private static final String PKG = "mx.evmeno.itsys.bibliaehimnarioiasd";
	/**
	 * These ids are parallel to TABS by index. Each id must also be a class name inside PKG,
	 * because the tab content is resolved as PKG + "." + id.
	 */
	private static final String[] TAB_IDS = 
	{ 
		"BibliaAnimated", "HimnarioAnimated" 
	};
	
	private static final int[] TABS = 
	{ 
		R.layout.tab_biblia, R.layout.tab_himnario 
	};
	
	public static TabHost tabs;
	public static TabWidget tabWidget;

	/**
	 * Starts at 0 because the first tab added is the one initially current.
	 */
	public static int antTab = 0;
	
	public static int newTab = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// The application context is handed to ZoomHelper before any tab is added.
		ZoomHelper.context = getApplicationContext(); //Enviar el contexto a ZoomHelper.
		
		tabs = getTabHost();
		
		tabWidget = tabs.getTabWidget();
		
		for (int i = 0; i < TAB_IDS.length; i++) 
		{
			// A final copy is needed for the anonymous listener to capture the loop index.
			final int j=i; //En esta variable se almacena el valor de 'i' para usar en el listener siguiente.

			TabSpec tab = tabs.newTabSpec(TAB_IDS[i]);

			tab.setContent(new Intent().setComponent(new ComponentName(PKG, PKG+ "." + TAB_IDS[i])));
			tab.setIndicator(LayoutInflater.from(getApplicationContext()).inflate(TABS[i], null));
			tabs.addTab(tab);
			
			//LISTENER PARA CADA TAB
			tabWidget.getChildAt(i).setOnClickListener(new OnClickListener() {@Override
			public void onClick(View v) 
			{
				newTab = j;
				tabs.setCurrentTab(j);						        	
			}});			
		}
		
		// LISTENER PARA CAMBIO DE PESTAÑAS
		tabs.setOnTabChangedListener(new OnTabChangeListener() {@Override
		public void onTabChanged(String tabId) 
		{
			 // Any open keyboard, such as from the hymn search, is closed on every tab switch.
			 InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
			 imm.hideSoftInputFromWindow(tabs.getApplicationWindowToken(), 0); 
			
			TextView antTxt,newTxt;
			
			antTxt=tabWidget.getChildAt(antTab).findViewById(R.id.tab_label);
			newTxt=tabWidget.getChildAt(newTab).findViewById(R.id.tab_label);
			antTxt.setTextColor(Color.parseColor("#616161"));
			newTxt.setTextColor(Color.parseColor("#1E88E5"));
			// The newly highlighted tab becomes the one to grey out on the next change.
			antTab = newTab;
		}
		});
	}	
}
