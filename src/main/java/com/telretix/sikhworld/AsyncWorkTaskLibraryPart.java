// Library part of AsyncWorkTask (androidx JobIntentService's command processor and the Mobile Ads
// URL builder), moved out unchanged: not built.
package com.telretix.sikhworld;

/**
 * Holds two task bodies chosen by kind: kind 3 drains a JobIntentService's work queue, and any
 * other kind builds a URL for a zzu host and loads it.
 */
final class AsyncWorkTaskLibraryPart {
    // from doInBackground
            case 3: {
                // Handles work items one at a time until none is left, then returns null.
                while (true) {
                    JobIntentService service = (JobIntentService) target;
                    i0.o_2 engine = service.C;
                    i0.m_2 work;
                    if (engine != null) {
                        work = engine.a();
                    } else {
                        // Fall back to the compat queue when no job engine is present
                        synchronized (service.G) {
                            if (service.G.size() > 0) {
                                // Removing index 0 takes items in the order they were queued.
                                work = (i0.m_2) service.G.remove(0);
                            } else {
                                work = null;
                            }
                        }
                    }

                    if (work == null) {
                        return null;
                    }
                    ((JobIntentService) target).c(work.getIntent());
                    // work.a() runs only after the intent has been handled.
                    work.a();
                }
            }
            default: {
                zzu host = (zzu) target;

                try {
                    // Waits at most one second; on failure or timeout host.J keeps its previous
                    // value and the URL is built anyway.
                    host.J = (zzava) host.E.get(1000L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException | ExecutionException e) {
                    zzo.h(5);
                } catch (TimeoutException e) {
                    zzo.h(5);
                }
                Uri.Builder builder = new Uri.Builder();
                builder.scheme("https://").appendEncodedPath((String) zzbdx.d.c());
                androidx.appcompat.widget.x_2 buildUrlParams = host.G;
                builder.appendQueryParameter("query", (String) buildUrlParams.F);
                builder.appendQueryParameter("pubId", (String) buildUrlParams.D);
                builder.appendQueryParameter("mappver", (String) buildUrlParams.H);
                TreeMap extraParams = (TreeMap) buildUrlParams.E;
                // TreeMap iteration adds the extra parameters in sorted key order.
                for (String s : (Set<String>) extraParams.keySet()) {
                    builder.appendQueryParameter(s, (String) extraParams.get(s));
                }
                Uri uri = builder.build();

                zzava signals = host.J;
                if (signals != null) {
                    try {
                        // If signing fails, the unsigned uri is used.
                        uri = zzava.d(uri, signals.b.c(host.F));
                    } catch (zzavb e) {
                        zzo.h(5);
                    }
                }

                // The result joins host.p(), "#" and the encoded query string.
                return StringBuilderUtils.concat(host.p(), "#", uri.getEncodedQuery());
            }
    // from onPostExecute
            // d() runs both here and in onCancelled, so it is reached whether the loop finishes or
            // the task is cancelled.
            case 3:
                ((JobIntentService) target).d();
                return;
            default: {
                zzu host = (zzu) target;
                String url = (String) result;
                // Skips loading when there is no view or no URL.
                if (host.H != null && url != null) {
                    host.H.loadUrl(url);
                }
            }
    // from onCancelled
            case 3:
                ((JobIntentService) target).d();
                return;
}
