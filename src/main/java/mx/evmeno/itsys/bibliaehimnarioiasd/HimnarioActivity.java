/*
 * Shows hymns read from the app's assets. A spinner holds the titles, and picking one loads
 * himnario/h<n>.txt into a title view and a scrollable body. The search button swaps the header
 * rlUno and the scrollView for the search bar rlDos and the list lvHimnos. The list is refiltered
 * on every keystroke, and tapping a result selects that hymn in the spinner, whose listener loads
 * it. A seek bar sets the text size, which is kept through ZoomHelper as the seek bar progress
 * plus 10.
 */
package mx.evmeno.itsys.bibliaehimnarioiasd;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ZoomButton;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import mx.evmeno.itsys.bibliaehimnarioiasd.helpers.ZoomHelper;

public class HimnarioActivity extends Activity 
{
	Spinner spNum;
	TextView tvCont, tvTitulo;
	ImageButton ibSearch, ibClear;
	EditText txtBus;
	RelativeLayout rlUno, rlDos;
	ListView lvHimnos;
	ScrollView scrollView;
	ArrayAdapter himnos_adapter;
	ZoomButton zoomButton;
	SeekBar seekBar;
	InputMethodManager imm;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_himnario);
		// buscar vistas
		spNum = findViewById(R.id.spNum);
		tvCont = findViewById(R.id.tvCont);
		tvTitulo = findViewById(R.id.tvTitulo);
		ibSearch = findViewById(R.id.ibSearch);
		ibClear = findViewById(R.id.ibClear);
		txtBus = findViewById(R.id.txtBus);
		rlUno = findViewById(R.id.rlUno);
		rlDos = findViewById(R.id.rlDos);
		lvHimnos = findViewById(R.id.lvHimnos);
		scrollView = findViewById(R.id.scrollView);
		// The title is always 2 points larger than the body. The seek bar progress is the zoom
		// minus 10, so a zoom of 16 gives progress 6.
		tvTitulo.setTextSize(ZoomHelper.getZoomHimnario()+2);
		tvCont.setTextSize(ZoomHelper.getZoomHimnario());
		zoomButton = findViewById(R.id.zoom_button);
		seekBar = findViewById(R.id.sbZoom);
		seekBar.setProgress(ZoomHelper.getZoomHimnario()-10);
		imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		
		// listener spinner
		spNum.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id)
			{
				// Spinner positions are zero-based and hymn files start at 1, so position 0 loads
				// h1.txt.
				mostrarHimno(position+1);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {}
		});

		// ajustar adaptador para el spinner
		himnos_adapter = ArrayAdapter.createFromResource(this, R.array.titulo_himnos, R.layout.spinner_item);
		// Aplica el adaptador en las opciones del menu desplegable
		himnos_adapter.setDropDownViewResource(R.layout.spinner_item);
		// This adapter is also shown as the full list when search opens or the query is empty.
		// buscarHimnos copies its item strings into search results.
		spNum.setAdapter(himnos_adapter);
		
		ibSearch.setOnClickListener(new OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{
				rlUno.setVisibility(View.GONE);
				rlDos.setVisibility(View.VISIBLE);
				txtBus.requestFocus();
				// SHOW_FORCED raises the keyboard together with the focus moved to the search
				// field.
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
				lvHimnos.setAdapter(himnos_adapter);
				scrollView.setVisibility(View.GONE);
				lvHimnos.setVisibility(View.VISIBLE);
			}
		});	
		
		ibClear.setOnClickListener(new OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{
				// Clearing works in two stages. The first tap empties a non-empty query, and a tap
				// on an empty query leaves search mode.
				if(txtBus.getText().toString().equals(""))
				{
					imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
					rlDos.setVisibility(View.GONE);
					rlUno.setVisibility(View.VISIBLE);
					lvHimnos.setVisibility(View.GONE);
					scrollView.setVisibility(View.VISIBLE);
				}
				else
				{
					// Emptying the field fires onTextChanged with length 0, which restores the
					// full list.
					txtBus.setText("");
				}
			}
		});	
		
		txtBus.addTextChangedListener(new TextWatcher() 
		{
			@Override
			public void afterTextChanged(Editable s) {	}

			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {	}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) 
			{
				// A non-empty query rebuilds the results on each change. This can mean opening
				// every hymn file through buscarHimnos.
				if(s.length()>0)
					lvHimnos.setAdapter(buscarHimnos(s.toString()));
				else
					lvHimnos.setAdapter(himnos_adapter);
			}
		});
		
		lvHimnos.setOnItemClickListener(new OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
			{
				imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
				rlDos.setVisibility(View.GONE);
				rlUno.setVisibility(View.VISIBLE);
				// Emptying the query here also resets the list to the full adapter before it is
				// hidden.
				txtBus.setText("");
				
				TextView txtHimno = view.findViewById(R.id.sp_item);
    			// The row text must begin with a three-digit number. For example, "045 ..." gives
    			// 45, which selects position 44 and so loads h45.txt. Anything else makes parseInt
    			// throw.
    			String titulo = txtHimno.getText().toString().substring(0,3);
    			spNum.setSelection(Integer.parseInt(titulo)-1);
    			
    			lvHimnos.setVisibility(View.GONE);
				scrollView.setVisibility(View.VISIBLE);
				
			}
		});
		
		zoomButton.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{	
					// Toggles the seek bar between shown and gone.
					seekBar.setVisibility(seekBar.getVisibility()==View.VISIBLE ? View.GONE : View.VISIBLE);
			}
		});
		
		seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) 
			{
				// Progress 0 gives body size 10 and title size 12. The new zoom is saved before
				// the views are resized.
				ZoomHelper.setZoomHimnario(progress+10);
				tvTitulo.setTextSize(progress+10+2);
				tvCont.setTextSize(progress+10);
			}
		});
	}	
	
	// Muestra en pantalla el título y el contenido del himno solicitado
	private void mostrarHimno(int n)
	{
		// The first line of the file becomes the title. Every later line is appended with a
		// trailing newline. If opening or reading fails, the error is logged and the body is not
		// updated, though the title may already be set.
		StringBuilder himno = new StringBuilder(); //Para mostrar el himno.
		InputStream flujo = null;
		try
		{
			flujo = getAssets().open("himnario/h" + n + ".txt"); 
		    BufferedReader lector = new BufferedReader( new InputStreamReader( flujo ) );
		    String linea = lector.readLine();
		    tvTitulo.setText(linea);  
		    
		    while( (linea = lector.readLine()) != null ) 
		    {
		        himno.append(linea).append("\n");  //Agregar línea leída.
		    }
		    //Fin de lectura.
		    
		    tvCont.setText(himno);
		    
		}
		catch(Exception ex)
		{
			Log.e("Himnario", "Error al abrir himno");
			ex.printStackTrace();
		}
		finally
		{
			// The stream is null if open failed, so closing it is skipped.
			if(flujo != null)
			{
				try
				{
					flujo.close();
				}
				catch(IOException e)
				{
					e.printStackTrace();
				}
			}			
		}
	    
	}
	
	// Busca hasta 10 himnos cuyo título o contenido contenga el texto
	private ListAdapter buscarHimnos(String query)
	{
		// Results are found in two passes: first title matches, then body-only matches. Both share
		// the cap of 10, and matching ignores case because both sides are lowercased.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item);
		InputStream flujo = null;
		query = query.toLowerCase();
		String[] himnos = getResources().getStringArray(R.array.titulo_himnos);
		int n=0;
		
		// The loop bound assumes titulo_himnos has at least 613 entries, one per file h1.txt to
		// h613.txt.
		for (int i = 0; i < 613 && n < 10; i++) 
		{
			if (himnos[i].toLowerCase().contains(query)) 
			{
				// The item comes from the same array resource as himnos, so its text equals
				// himnos[i].
				adapter.add(himnos_adapter.getItem(i).toString());
				n++;
			}
		}
		
		// This pass only adds what the first left room for. If 7 titles matched, at most 3 body
		// matches are added.
		for (int i = 0; i < 613 && n < 10; i++) 
		{
			try
			{
				flujo = getAssets().open("himnario/h" + (i+1) + ".txt"); 
				// The buffer is sized from available() and filled by one read, then decoded with
				// the platform default charset.
				int size = flujo.available();
				byte[] buffer = new byte[size];
				flujo.read(buffer);
				flujo.close();
			    String himno = new String(buffer);

			    // Hymns already added by their title are skipped, so no hymn appears twice.
			    if(himno.toLowerCase().contains(query) && !himnos[i].toLowerCase().contains(query))
			    {
			    	adapter.add(himnos_adapter.getItem(i).toString());
			    	n++;
			    }
			}
			catch(Exception ex)
			{
				// A missing or unreadable file is logged, and the scan moves on to the next index.
				Log.e("Himnario", "Error al abrir himno");
				ex.printStackTrace();
			}
			finally
			{
				if(flujo != null)
				{
					try
					{
						flujo.close();
					}
					catch(IOException e)
					{
						e.printStackTrace();
					}
				}			
			}
	
		}

		return adapter;
	}
}
