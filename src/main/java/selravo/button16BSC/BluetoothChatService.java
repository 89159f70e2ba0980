/*
 * Runs the app's RFCOMM link on worker threads of three kinds. An accept thread waits for an
 * incoming device, a connect thread dials a chosen device, and a connected thread reads and writes
 * the socket's streams. They hand off through the synchronized methods of the service, which guard
 * mState and the three thread fields under the service's lock. Each worker checks under that lock
 * that it is still the current one before it acts, so a cancelled or replaced thread's late result
 * is dropped. Every state change and every successful read or write is posted to the activity's
 * Handler, and after a failed dial or a lost link the worker calls start() to go back to
 * listening.
 */
package selravo.button16BSC;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Keeps the Bluetooth serial (RFCOMM) link of BluetoothChat: it listens for a device that
 * connects, connects to a chosen device, and moves bytes both ways, telling the activity's
 * Handler of every step.
 */
public class BluetoothChatService {

	private static final String TAG = "BluetoothChatService";
	/**
	 * Name given to the service record of the listening socket.
	 */
	private static final String SERVICE_NAME = "BluetoothSerialController";
	// The serial port profile's UUID
	private static final UUID SERIAL_PORT_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	// Connection states, as BluetoothChat's handler reads them
	public static final int STATE_NONE = 0;
	public static final int STATE_LISTEN = 1;
	/**
	 * connect() is the only place that sets CONNECTING; while in this state the accept thread can
	 * still hand over an incoming socket.
	 */
	public static final int STATE_CONNECTING = 2;
	public static final int STATE_CONNECTED = 3;

	private final BluetoothAdapter mAdapter;
	private final Handler mHandler;
	/**
	 * Guarded by the service's lock; the workers read it only inside synchronized blocks.
	 */
	private int mState;
	/**
	 * Each of these fields names the current thread of its kind. A worker that no longer finds
	 * itself in its field has been replaced or stopped and must not change state.
	 */
	private AcceptThread mAcceptThread;
	private ConnectThread mConnectThread;
	private ConnectedThread mConnectedThread;
	// Every thread started and not yet joined, so that stop() can wait for all of them
	private final List<LinkThread> mThreads = new ArrayList<LinkThread>();

	/**
	 * The context is not kept; the handler receives every message the service posts.
	 */
	public BluetoothChatService(Context context, Handler handler) {
		mAdapter = BluetoothAdapter.getDefaultAdapter();
		mHandler = handler;
		mState = STATE_NONE;
	}

	/**
	 * Posts MESSAGE_STATE_CHANGE with the new state in arg1, under the lock, so the handler sees
	 * states in the order they were set.
	 */
	private synchronized void setState(int state) {
		mState = state;
		mHandler.obtainMessage(BluetoothChat.MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
	}

	public synchronized int getState() {
		return mState;
	}

	/** Drops any connection and listens for a device that connects to this one. */
	public synchronized void start() {
		// Cancels a dial and a live link but keeps an accept thread that is already running, so a
		// repeated start() does not reopen the server socket.
		cancel(mConnectThread);
		mConnectThread = null;
		cancel(mConnectedThread);
		mConnectedThread = null;
		if (mAcceptThread == null) {
			mAcceptThread = new AcceptThread();
			launch(mAcceptThread);
		}
		setState(STATE_LISTEN);
	}

	/** Opens a secure or insecure RFCOMM link to the device. */
	public synchronized void connect(BluetoothDevice device, boolean secure) {
		// Only a dial in progress is replaced. The accept thread keeps running, so a device may
		// still connect in while this one dials, and whichever worker reaches connected() first
		// wins.
		if (mState == STATE_CONNECTING) {
			cancel(mConnectThread);
			mConnectThread = null;
		}
		cancel(mConnectedThread);
		mConnectedThread = null;
		// The thread is launched and the state set under the same lock, so the thread's own checks
		// of mConnectThread find it current.
		mConnectThread = new ConnectThread(device, secure);
		launch(mConnectThread);
		setState(STATE_CONNECTING);
	}

	/**
	 * Called with the lock held by the worker that got the socket. mConnectedThread is overwritten
	 * right after its old value is cancelled, so the old link's exit check fails and it neither
	 * toasts nor restarts listening.
	 */
	private synchronized void connected(BluetoothSocket socket, BluetoothDevice device) {
		cancel(mConnectThread);
		mConnectThread = null;
		cancel(mConnectedThread);
		// Listening stops while linked; the start() that follows a lost link opens a new accept
		// thread.
		cancel(mAcceptThread);
		mAcceptThread = null;
		mConnectedThread = new ConnectedThread(socket);
		launch(mConnectedThread);

		// The name goes first: the connected status line shows it.
		Message msg = mHandler.obtainMessage(BluetoothChat.MESSAGE_DEVICE_NAME);
		Bundle bundle = new Bundle();
		bundle.putString(BluetoothChat.DEVICE_NAME, device.getName());
		msg.setData(bundle);
		mHandler.sendMessage(msg);
		// CONNECTED is set last, so write() sends nothing until mConnectedThread holds the new
		// thread.
		setState(STATE_CONNECTED);
	}

	/** Closes every socket and waits until each thread of the service has ended. */
	public void stop() {
		List<LinkThread> threads;
		synchronized (this) {
			// With the fields nulled, every worker's current-thread check fails, so after stop()
			// none of them restarts listening, posts a toast or links a socket.
			mAcceptThread = null;
			mConnectThread = null;
			mConnectedThread = null;
			threads = new ArrayList<LinkThread>(mThreads);
			mThreads.clear();
			setState(STATE_NONE);
		}
		// All threads are cancelled before any is joined, so their blocking calls end together
		// rather than one by one.
		for (LinkThread thread : threads) {
			thread.cancel();
		}
		for (LinkThread thread : threads) {
			try {
				thread.join();
			} catch (InterruptedException e) {
				// Restores the interrupt flag and stops waiting for the remaining threads.
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	/** Sends the bytes over the connection, if there is one. */
	public void write(byte[] out) {
		ConnectedThread connection;
		synchronized (this) {
			// Outside CONNECTED the bytes are dropped and no message is posted.
			if (mState != STATE_CONNECTED) return;
			connection = mConnectedThread;
		}
		connection.write(out);
	}

	/**
	 * Every caller holds the lock, which also guards mThreads. Ended threads are pruned here, so
	 * the list only holds threads that stop() may still need to join.
	 */
	private void launch(LinkThread thread) {
		// threads that have ended need no join
		for (int i = mThreads.size() - 1; i >= 0; i--) {
			if (!mThreads.get(i).isAlive()) mThreads.remove(i);
		}
		mThreads.add(thread);
		thread.start();
	}

	private static void cancel(LinkThread thread) {
		if (thread != null) thread.cancel();
	}

	private void sendToast(String text) {
		Message msg = mHandler.obtainMessage(BluetoothChat.MESSAGE_TOAST);
		Bundle bundle = new Bundle();
		bundle.putString(BluetoothChat.TOAST, text);
		msg.setData(bundle);
		mHandler.sendMessage(msg);
	}

	/** A thread of the service whose blocking call ends when it is cancelled. */
	private abstract static class LinkThread extends Thread {
		/**
		 * Volatile because cancel() runs on the caller's thread while run() reads the flag on the
		 * worker.
		 */
		private volatile boolean mCancelled;

		void cancel() {
			mCancelled = true;
			// The flag is set before the close, so run() code that checks isCancelled() after
			// waking sees it.
			closeChannel();
			// A closed socket ends a blocking call on a phone; the interrupt ends it where
			// closing does not.
			interrupt();
		}

		boolean isCancelled() {
			return mCancelled;
		}

		/**
		 * Closes the subclass's own socket. It can be called from any thread and more than once,
		 * for example once by a failing run() and again by cancel().
		 */
		abstract void closeChannel();
	}

	private class AcceptThread extends LinkThread {
		private final BluetoothServerSocket mServerSocket;

		/**
		 * Opens the server socket on the caller's thread, under the service lock. If that fails,
		 * mServerSocket stays null and run() ends at once.
		 */
		AcceptThread() {
			BluetoothServerSocket serverSocket = null;
			try {
				serverSocket = mAdapter.listenUsingRfcommWithServiceRecord(SERVICE_NAME, SERIAL_PORT_UUID);
			} catch (IOException e) {
				Log.e(TAG, "listen failed", e);
			}
			mServerSocket = serverSocket;
		}

		public void run() {
			while (mServerSocket != null && !isCancelled()) {
				BluetoothSocket socket;
				try {
					// Blocks until a device connects, or until cancel() closes the server socket,
					// which throws and ends the loop.
					socket = mServerSocket.accept();
				} catch (IOException e) {
					break;
				}
				synchronized (BluetoothChatService.this) {
					// The socket is taken only while this listener is current and the service is
					// not yet linked; otherwise it is closed. connected() cancels this thread,
					// which closes the server socket and ends the loop.
					if (mAcceptThread == this && (mState == STATE_LISTEN || mState == STATE_CONNECTING)) {
						connected(socket, socket.getRemoteDevice());
					} else {
						closeQuietly(socket);
					}
				}
			}
		}

		void closeChannel() {
			try {
				if (mServerSocket != null) mServerSocket.close();
			} catch (IOException e) {
				Log.e(TAG, "close of server socket failed", e);
			}
		}
	}

	private class ConnectThread extends LinkThread {
		private final BluetoothDevice mDevice;
		private final boolean mSecure;
		/**
		 * Volatile because run() creates the socket on the worker while cancel() may close it from
		 * another thread.
		 */
		private volatile BluetoothSocket mSocket;

		ConnectThread(BluetoothDevice device, boolean secure) {
			mDevice = device;
			mSecure = secure;
		}

		public void run() {
			// Any scan is stopped first, since discovery running during a connect slows the
			// connection down.
			mAdapter.cancelDiscovery();
			try {
				mSocket = mSecure ? mDevice.createRfcommSocketToServiceRecord(SERIAL_PORT_UUID)
						: mDevice.createInsecureRfcommSocketToServiceRecord(SERIAL_PORT_UUID);
				// A cancel that came before the socket existed had nothing to close; this check
				// keeps a cancelled thread from starting the connect.
				if (isCancelled()) throw new IOException("cancelled");
				mSocket.connect();
			} catch (IOException e) {
				closeChannel();
				synchronized (BluetoothChatService.this) {
					// Only the current dial reports a failure; a replaced or stopped one exits
					// with its socket already closed.
					if (mConnectThread != this) return;
					mConnectThread = null;
				}
				sendToast("Unable to connect device");
				// Goes back to listening, so incoming devices are accepted again after a failed
				// dial.
				BluetoothChatService.this.start();
				return;
			}
			synchronized (BluetoothChatService.this) {
				// A connect that succeeded after this thread was replaced or stopped is closed
				// rather than linked.
				if (mConnectThread != this) {
					closeChannel();
					return;
				}
				mConnectThread = null;
				connected(mSocket, mDevice);
			}
		}

		void closeChannel() {
			closeQuietly(mSocket);
		}
	}

	private class ConnectedThread extends LinkThread {
		private final BluetoothSocket mSocket;
		private InputStream mInStream;
		private OutputStream mOutStream;

		ConnectedThread(BluetoothSocket socket) {
			mSocket = socket;
			try {
				mInStream = socket.getInputStream();
				mOutStream = socket.getOutputStream();
			} catch (IOException e) {
				Log.e(TAG, "socket streams not available", e);
			}
		}

		public void run() {
			// Each read fills at most 1024 bytes. The chunk is copied because the buffer is reused
			// by the next read; a 10-byte read posts arg1 10 and a 10-byte array.
			byte[] buffer = new byte[1024];
			while (true) {
				int bytes;
				try {
					bytes = mInStream.read(buffer);
				} catch (IOException e) {
					// A read error is handled like the end of the stream: both end the loop.
					bytes = -1;
				}
				if (bytes < 0) break;
				mHandler.obtainMessage(BluetoothChat.MESSAGE_READ, bytes, -1,
						Arrays.copyOf(buffer, bytes)).sendToTarget();
			}
			synchronized (BluetoothChatService.this) {
				// Only the current link announces the loss and restarts listening; a link replaced
				// by connected() or ended by stop() exits quietly.
				if (mConnectedThread != this) return;
				mConnectedThread = null;
			}
			closeChannel();
			sendToast("Device connection was lost");
			BluetoothChatService.this.start();
		}

		void write(byte[] buffer) {
			try {
				mOutStream.write(buffer);
				// Posted only after the whole array was written, and it carries the caller's own
				// array rather than a copy.
				mHandler.obtainMessage(BluetoothChat.MESSAGE_WRITE, -1, -1, buffer).sendToTarget();
			} catch (IOException e) {
				Log.e(TAG, "write failed", e);
			}
		}

		void closeChannel() {
			closeQuietly(mSocket);
		}
	}

	private static void closeQuietly(BluetoothSocket socket) {
		try {
			if (socket != null) socket.close();
		} catch (IOException e) {
			Log.e(TAG, "close of socket failed", e);
		}
	}
}
