// Library part of BackgroundTask (UrlImageViewHelper's image download and decode, kinds 2 and 3), moved
// here unchanged; it stays out of the build (the app loads images through UrlImageViewHelper).

import bb.CompletionCallback;
import e0.ImageDecoder;
import app.imagecache.ImageLoader;
import app.imagecache.ImageLoaderTarget;

	/**
	 * Kind 2: text holds a file URI string and suffix holds the decoder.
	 */
	public BackgroundTask(final ImageLoaderTarget viewTarget, final ImageDecoder imageDecoder, final String data, final CompletionCallback successCallback) {
		this.kind = 2;
		this.host = viewTarget;
		this.suffix = imageDecoder;
		this.text = data;
		this.onDone = successCallback;
	}
	/**
	 * Kind 3 stores the same fields but not the context; it runs in the default branch below.
	 */
	public BackgroundTask(final ImageLoaderTarget viewTarget, final String data, final Context context, final ImageDecoder imageDecoder, final CompletionCallback successCallback) {
		this.kind = 3;
		this.host = viewTarget;
		this.text = data;
		this.suffix = imageDecoder;
		this.onDone = successCallback;
	}

		case 2:
			try {
				final String baseImage = text;
				// Converts the file URI to a path; the decoder then gets a null stream and that
				// path.
				File file = new File(new URI(baseImage));
				String filepath = file.getAbsolutePath();
				ImageDecoder decoder = (ImageDecoder) suffix;
				decoder.decode((ImageLoaderTarget) host, (InputStream) null, filepath);
			} catch (Throwable e1) {
				// Any failure is printed and the task returns null.
				e1.printStackTrace();

			}
			return null;

		default:
			ImageLoaderTarget viewTarget = (ImageLoaderTarget) host;
			try {
				String imageUrl = text;
				// A 301 or 302 response sets imageUrl to the Location header and reconnects; 200
				// or any other code ends the loop.
				while (true) {
					HttpURLConnection conn = (HttpURLConnection) (new URL(imageUrl).openConnection());
					conn.setInstanceFollowRedirects(true);
					if (conn.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM || conn.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
						imageUrl = conn.getHeaderField("Location");
					}
					else if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						// On 200 the decoder gets the response stream and a null path.
						InputStream is = conn.getInputStream();
						((ImageDecoder) suffix).decode((ImageLoaderTarget) viewTarget, (InputStream) is, (String) null);
						return null;
					} else {
						ImageLoader.log("Response Code: " + conn.getResponseCode());
						return null;
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
			return null;

		case 2:
			((CompletionCallback)onDone).run();
			break;

		default:
			((CompletionCallback)onDone).run();
			break;
