/*
 * Lets the user pick the machine to control and launches ControllerActivity with its IP and port.
 * On Jelly Bean and later, onCreate starts DNS-SD discovery. Found services of the andy type are
 * resolved, resolved ones are added to mNsdServices on the UI thread and shown through the
 * adapter, and lost ones are removed. Tapping an entry connects, and a dialog also allows typing
 * an address. On older releases the main layout's IP and port fields are used, with the connect
 * button enabled only while both are filled. Both paths prefill from the "main" preferences and
 * save to them in onPause.
 */
package org.lorvetra.andy.controller.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.lorvetra.andy.controller.ExtApplication;
import org.lorvetra.andy.controller.R;
import org.lorvetra.andy.controller.adapter.NsdServicesAdapter;

public class MainActivity extends Activity {

	/**
	 * Screen size in pixels, set in onCreate and read by StringHelper.addPoint to turn points into
	 * fractions.
	 */
	public static int displayWidth;
	public static int displayHeight;

	/**
	 * Service type for DNS-SD discovery; a found service is resolved only when its type equals
	 * this string exactly.
	 */
	private static final String NSD_SERVICE_TYPE = "_andy._tcp.";
	private static final String NSD_LOG_TAG = "ANDY_NSD";

	private NsdManager mNsdManager;
	private NsdManager.ResolveListener mNsdResolveListener;
	private NsdManager.DiscoveryListener mNsdDiscoveryListener;
	/**
	 * Backs the list adapter; only the resolve and lost callbacks change it, and they do so on the
	 * UI thread.
	 */
	private List<NsdServiceInfo> mNsdServices;
	private NsdServicesAdapter mNsdServicesAdapter;
	AlertDialog inputAddressDialog;

	private EditText ipET;
	private EditText portET;
	Button connectButton;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// The default display's width and height become the sizes used for all later point
		// scaling.
		Display display = getWindowManager().getDefaultDisplay();
		displayHeight = display.getHeight();
		displayWidth = display.getWidth();

		initViews();

		// NsdManager exists from Jelly Bean on. initNsdServices must run first because it creates
		// mNsdManager and the discovery listener that discoverServices uses.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			initNsdServices();

			mNsdManager.discoverServices(NSD_SERVICE_TYPE,
					NsdManager.PROTOCOL_DNS_SD, mNsdDiscoveryListener);
		}
	}

	private void initViews() {
		// Both branches set ipET and portET, which the editor listener below and
		// isAddressInputValid need; connectButton is found only on the older path.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			initNsdViews();
		} else {
			ipET = (EditText) findViewById(R.id.etIP);
			portET = (EditText) findViewById(R.id.etPort);

			SharedPreferences prefs = getSharedPreferences("main",
					Context.MODE_PRIVATE);
			final String ip = prefs.getString("ip", null);
			// A port of 0 and a null ip both mean nothing was saved, and they leave the field
			// empty.
			final Integer port = prefs.getInt("port", 0);

			ipET.setText((ip == null) ? "" : ip);
			portET.setText((port == 0) ? "" : port.toString());

			connectButton = (Button) findViewById(R.id.btConnect);
			connectButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Connects with the typed address once both fields are filled.
					if (isAddressInputValid()) {
						connectToAndroVM(ipET.getText().toString(),
								Integer.parseInt(portET.getText().toString()));
					}
				}
			});

			final TextWatcher watcher = new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				public void afterTextChanged(Editable editable) {
					checkField();
				}
			};

			ipET.addTextChangedListener(watcher);
			portET.addTextChangedListener(watcher);

			// Sets the button state for the prefilled values before any typing.
			checkField();
		}

		// Pressing the keyboard's action key in the port field connects on both paths; returning
		// true consumes the action even when input is missing.
		portET.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (isAddressInputValid()) {
					connectToAndroVM(ipET.getText().toString(),
							Integer.parseInt(portET.getText().toString()));
				}
				return true;
			}
		});
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void initNsdViews() {
		mNsdServices = new ArrayList<NsdServiceInfo>();
		mNsdServicesAdapter = new NsdServicesAdapter(this, mNsdServices);

		ListView nsdServicesListView = (ListView) findViewById(R.id.main_listview);
		nsdServicesListView.setAdapter(mNsdServicesAdapter);

		nsdServicesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Entries are added only after they are resolved, so each one has the host address
				// and port that the connection needs.
				NsdServiceInfo s = mNsdServicesAdapter.getItem(position);
				connectToAndroVM(s.getHost().getHostAddress(), s.getPort());
			}
		});

		LayoutInflater layoutInflater = LayoutInflater.from(this);
		// Inflated without a parent because it becomes the dialog's content.
		LinearLayout dialogLayout = (LinearLayout) layoutInflater.inflate(
				R.layout.input_address_n_port, null);

		ipET = (EditText) dialogLayout.findViewById(R.id.etIP);
		portET = (EditText) dialogLayout.findViewById(R.id.etPort);

		AlertDialog.Builder inputAddressDialogBuilder = new AlertDialog.Builder(this)
				.setTitle(R.string.input_address_n_port)
				.setView(dialogLayout)
				.setNegativeButton(R.string.cancel,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Closes the dialog without connecting.
								inputAddressDialog.cancel();
							}
						})
				.setPositiveButton(R.string.connect,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The positive button dismisses the dialog; a connection starts
								// only when both fields are filled.
								if (isAddressInputValid()) {
									connectToAndroVM(
											ipET.getText().toString(),
											Integer.parseInt(portET.getText()
													.toString()));
								}
							}
						});

		inputAddressDialog = inputAddressDialogBuilder.create();

		Button inputAddressButton = (Button) findViewById(R.id.main_input_address);
		inputAddressButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Refills the fields from the saved address each time, so edits left in a
				// cancelled dialog are replaced.
				SharedPreferences prefs = getSharedPreferences("main",
						Context.MODE_PRIVATE);
				final String ip = prefs.getString("ip", null);
				final Integer port = prefs.getInt("port", 0);

				ipET.setText((ip == null) ? "" : ip);
				portET.setText((port == 0) ? "" : port.toString());

				inputAddressDialog.show();
			}
		});
	}

	/**
	 * Checks only that both fields are non-empty, and shows a toast for the first empty one. When
	 * both are empty, only the IP toast appears. With the IP filled and the port empty, the port
	 * toast appears and the result is false.
	 */
	private boolean isAddressInputValid() {
		boolean result = true;
		if (ipET.getText() == null
				|| ipET.getText().toString().equals("")
				|| portET.getText() == null
				|| portET.getText().toString().equals("")) {
			if (ipET.getText() == null
					|| ipET.getText().toString().equals("")) {
				Toast.makeText(this, R.string.please_specify_ip,
						Toast.LENGTH_LONG).show();
			} else if (portET.getText() == null
					|| portET.getText().toString().equals("")) {
				Toast.makeText(this, R.string.please_specify_port,
						Toast.LENGTH_LONG).show();
			}
			result = false;
		}

		return result;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void initNsdServices() {
		mNsdManager = (NsdManager) getSystemService(Context.NSD_SERVICE);

		// On releases before JELLY_BEAN_MR2 the calling thread waits 100 ms before the listeners
		// are created; an interrupt only ends the wait early and is logged.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				Log.e("Andy", e.getMessage());
			}
		}

		mNsdDiscoveryListener = new NsdManager.DiscoveryListener() {

			@Override
			public void onStartDiscoveryFailed(String serviceType, int errorCode) {
				Log.e(NSD_LOG_TAG, "Discovery failed: Error code:" + errorCode);
				// The manager has already dropped this listener, so onDestroy must not stop it.
				mNsdDiscoveryListener = null;
			}

			@Override
			public void onStopDiscoveryFailed(String serviceType, int errorCode) {
				Log.e(NSD_LOG_TAG, "Discovery failed: Error code:" + errorCode);
				// The listener is dropped here too, so a stop is not requested again.
				mNsdDiscoveryListener = null;
			}

			@Override
			public void onDiscoveryStarted(String serviceType) {
				Log.d(NSD_LOG_TAG, "Service discovery started");
			}

			@Override
			public void onDiscoveryStopped(String serviceType) {
				Log.i(NSD_LOG_TAG, "Discovery stopped: " + serviceType);
			}

			@Override
			public void onServiceFound(NsdServiceInfo serviceInfo) {
				Log.d(NSD_LOG_TAG, "Service discovery success: " + serviceInfo);
				// Only services of our type are resolved; a resolved service is added in
				// onServiceResolved. A listener serves one resolve at a time, so each service gets
				// its own, which hands the answer on to mNsdResolveListener.
				if (serviceInfo.getServiceType().equals(NSD_SERVICE_TYPE)) {
					mNsdManager.resolveService(serviceInfo, new NsdManager.ResolveListener() {

						@Override
						public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
							mNsdResolveListener.onResolveFailed(serviceInfo, errorCode);
						}

						@Override
						public void onServiceResolved(NsdServiceInfo serviceInfo) {
							mNsdResolveListener.onServiceResolved(serviceInfo);
						}
					});
				}
			}

			@Override
			public void onServiceLost(final NsdServiceInfo serviceInfo) {
				Log.e(NSD_LOG_TAG, "Service lost: " + serviceInfo);
				// The list is changed on the UI thread, which the adapter reads it on, and the
				// adapter is notified right after each change.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// The first entry with the same service name is removed. break ends the
						// loop right away, since going on with a for-each after remove could throw
						// ConcurrentModificationException.
						for (NsdServiceInfo listedNsdInfo : mNsdServices) {
							if (listedNsdInfo.getServiceName().equals(
									serviceInfo.getServiceName())) {
								mNsdServices.remove(listedNsdInfo);
								break;
							}
						}
						mNsdServicesAdapter.notifyDataSetChanged();
					}
				});
			}
		};

		// The shared target of the per-service listeners made in onServiceFound; failures are only
		// logged.
		mNsdResolveListener = new NsdManager.ResolveListener() {

			@Override
			public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
				// Called when the resolve fails. Use the error code to debug.
				Log.e(NSD_LOG_TAG, "Resolve failed: " + errorCode);
			}

			@Override
			public void onServiceResolved(final NsdServiceInfo serviceInfo) {
				Log.d(NSD_LOG_TAG, "Resolve Succeeded. " + serviceInfo);

				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// The entry is added on the UI thread and followed by
						// notifyDataSetChanged, the same way onServiceLost removes entries.
						mNsdServices.add(serviceInfo);
						mNsdServicesAdapter.notifyDataSetChanged();
					}
				});
			}
		};
	}

	/**
	 * Used only on the pre-Jelly Bean path, where connectButton exists. The button is enabled with
	 * swapped colors once both fields have text, and is disabled with a prompt otherwise.
	 */
	private void checkField() {
		final String ip = ipET.getText().toString();
		final String port = portET.getText().toString();

		if ("".equals(ip) || "".equals(port)) {
			connectButton.setText("Please enter ip and port");
			connectButton.setEnabled(false);
			connectButton.setBackgroundColor(Color.rgb(255, 158, 0));
			connectButton.setTextColor(Color.BLACK);
		} else {
			connectButton.setText("Connect");
			connectButton.setEnabled(true);
			connectButton.setBackgroundColor(Color.BLACK);
			connectButton.setTextColor(Color.rgb(255, 158, 0));
		}
	}

	private void connectToAndroVM(String ip, int port) {
		// connecting set to true with connected false keeps ControllerActivity.onResume from
		// finishing while the connection is still being made.
		ExtApplication.connecting = true;
		ExtApplication.connected = false;
		Intent in = new Intent(MainActivity.this, ControllerActivity.class);
		in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// These extra keys must match the ones Joypad reads: "ip" as a string and "port" as an
		// int.
		in.putExtra("ip", ip);
		in.putExtra("port", port);
		startActivity(in);
	}

	@Override
	protected void onPause() {
		super.onPause();

		SharedPreferences.Editor ed = getSharedPreferences("main",
				Context.MODE_PRIVATE).edit();

		// Only non-empty fields are saved, so clearing a field keeps the earlier saved value;
		// commit writes synchronously.
		if (ipET.getText() != null && !ipET.getText().toString().equals("")) {
			ed.putString("ip", ipET.getText().toString());
		}

		if (portET.getText() != null && !portET.getText().toString().equals("")) {
			ed.putInt("port", Integer.parseInt(portET.getText().toString()));
		}

		ed.commit();
	}

	@Override
	protected void onDestroy() {
		// Stops discovery only if it was started and its listener was not dropped by a failure
		// callback.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
				&& mNsdManager != null && mNsdDiscoveryListener != null) {
			mNsdManager.stopServiceDiscovery(mNsdDiscoveryListener);
		}
		super.onDestroy();
	}
}
