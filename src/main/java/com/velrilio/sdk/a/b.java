/*
 * Keeps one shared instance that caches custom adapter proxies in a concurrent map keyed by
 * network id. Each proxy is created by reflection from a class name, and a class is accepted only
 * when its direct superclass is WMCustomAdapterProxy. The two lookup methods return the cached
 * proxy or try to create and cache one. They yield null when no name is found, when loading or
 * instantiation fails, or when the superclass check fails. The setup method stores the config list
 * and picks parameters for each network from a saved string or from the config's appId and key. It
 * then initializes the proxy and appends an entry to the static list c that reports the proxy's
 * SDK version, and b() hands back the list setup last stored.
 */
package com.velrilio.sdk.a;

import android.content.Context;
import android.text.TextUtils;

import com.velrilio.sdk.WMNetworkConfig;
import com.velrilio.sdk.base.WMLogUtil;
import com.velrilio.sdk.custom.WMCustomAdapterProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The constructor is private, so every caller shares the one instance from a() and its proxy
 * cache.
 */
public class b {

    /**
     * Static and never cleared here, so entries from every setup call accumulate; each entry reads
     * the SDK version from its proxy whenever getVersion is called, and its ids and keys from its
     * config entry.
     */
    public static List<WMNetworkConfig.WMInnerAdnInit> c = new ArrayList<>();
    private static b d_3;
    public static Map<Integer, Boolean> a = new HashMap<>();
    /**
     * No shown code removes entries, so a proxy stays cached for the life of this instance; a null
     * key throws, as ConcurrentHashMap rejects null keys.
     */
    public final ConcurrentHashMap<Integer, WMCustomAdapterProxy> b = new ConcurrentHashMap<>();
    /**
     * Null until setup gets a non-empty list.
     */
    private List<WMNetworkConfig.WMAdnInit> e;

    private b() {
    }

    /**
     * Creates the instance on the first call; the method-level lock already makes the check and
     * the creation atomic.
     */
    public static synchronized b a() {
        if (d_3 == null) {
            synchronized (a_2.class) {
                if (d_3 == null) {
                    d_3 = new b();
                }
            }
        }
        return d_3;
    }

    /**
     * Looks up by strategy.ar() through a(Integer), which on a miss already tries the id's class
     * name. Only when that yields null is the name from g_2.b(strategy) tried, and the result is
     * cached under the same id.
     */
    public WMCustomAdapterProxy a(com.velrilio.sdk.strategy.a_2 strategy) {
        WMCustomAdapterProxy proxy;
        synchronized (this) {
            synchronized (this) {
                proxy = a(Integer.valueOf(strategy.ar()));
                create:
                {
                    if (proxy == null) {
                        // Instantiate the adapter class registered for this strategy and cache it
                        String className = com.velrilio.sdk.utils.g_2.b(strategy);
                        if (!TextUtils.isEmpty(className)) {
                            try {
                                Class<?> cls = Class.forName(className);
                                // getSuperclass is the direct parent only, so a class that extends
                                // a subclass of WMCustomAdapterProxy is rejected.
                                if (cls.getSuperclass() != WMCustomAdapterProxy.class) {
                                    // Leaving the block skips caching and returns null, so the
                                    // next call for the id tries again.
                                    break create;
                                }
                                // newInstance needs an accessible no-argument constructor; any
                                // failure, including one thrown inside that constructor, lands in
                                // the catch below.
                                proxy = (WMCustomAdapterProxy) cls.newInstance();
                            } catch (Throwable ignored) {
                                break create;
                            }
                            try {
                                // Cached under strategy.ar(), the key a(Integer) reads, so later
                                // id lookups reuse this proxy.
                                b.put(strategy.ar(), proxy);
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                }
            }
        }
        return proxy;
    }

    /**
     * Returns the cached proxy for adnId, or else builds one from the class name g_2.a gives for
     * the id and caches it; a null adnId throws from the map lookup.
     */
    public WMCustomAdapterProxy a(Integer adnId) {
        WMCustomAdapterProxy proxy;
        synchronized (this) {
            synchronized (this) {
                proxy = b.get(adnId);
                create:
                {
                    if (proxy == null) {
                        // Instantiate the adapter class registered for this network and cache it
                        String className = com.velrilio.sdk.utils.g_2.a(adnId.intValue());
                        if (!TextUtils.isEmpty(className)) {
                            try {
                                Class<?> cls = Class.forName(className);
                                if (cls.getSuperclass() != WMCustomAdapterProxy.class) {
                                    break create;
                                }
                                proxy = (WMCustomAdapterProxy) cls.newInstance();
                            } catch (Throwable ignored) {
                                break create;
                            }
                            try {
                                b.put(adnId, proxy);
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                }
            }
        }
        return proxy;
    }

    // Whether both network 13 and network 22 are configured
    private boolean a(List<WMNetworkConfig.WMAdnInit> list) {
        int i = 0;
        boolean hasAdn13 = false;
        boolean hasAdn22 = false;
        // Scans the whole list; null entries are skipped and an empty list gives false.
        while (i < list.size()) {
            WMNetworkConfig.WMAdnInit adnInit = list.get(i);
            if (adnInit != null) {
                int adnId = adnInit.getAdnId();
                if (adnId == 13) {
                    hasAdn13 = true;
                }
                if (adnId == 22) {
                    hasAdn22 = true;
                }
            }
            i++;
        }
        return hasAdn13 && hasAdn22;
    }

    /**
     * Skips a null or empty list. Otherwise each non-null entry is handled in list order, and a
     * Throwable while creating or initializing one network's proxy is logged before the loop moves
     * on to the next.
     */
    public void a(Context context, List<WMNetworkConfig.WMAdnInit> list) {
        if (list != null && !list.isEmpty()) {
            this.e = list;
            WMLogUtil.d("------------initNetwork------------" + this.e.size());
            // Computed once before the loop. Ids [13, 22, 5] give true, so 13 is skipped and 22
            // and 5 are set up, while [13, 5] give false and both are set up.
            boolean hasBoth = a(this.e);
            int i = 0;
            while (i < this.e.size()) {
                WMNetworkConfig.WMAdnInit adnInit = this.e.get(i);
                if (adnInit != null) {
                    int adnId = adnInit.getAdnId();
                    // Network 13 is skipped when network 22 is configured as well
                    if (adnId != 13 || !hasBoth) {
                        // Parameters saved under the network id as a string take precedence. appId
                        // and apiKey from the config are used only when nothing parses; a string
                        // that does not parse in full counts as nothing.
                        Map<String, Object> params = a(com.velrilio.sdk.utils.i_2.a(context).getString(String.valueOf(adnId), (String) null));
                        if (params == null) {
                            params = new HashMap<>();
                            params.put("appId", adnInit.getAppId());
                            params.put("apiKey", adnInit.getAppKey());
                        }
                        // This lookup already tries to create and cache the proxy, so the block
                        // below runs only when that attempt returned null.
                        WMCustomAdapterProxy proxy = a(Integer.valueOf(adnId));
                        WMLogUtil.d("-------initNetwork-------adapterProxy-----" + (proxy != null));
                        try {
                            if (proxy == null) {
                                String className = com.velrilio.sdk.utils.g_2.a(adnId);
                                WMLogUtil.d("-------initNetwork-------channelId-----" + className);
                                if (!TextUtils.isEmpty(className)) {
                                    Class<?> cls = Class.forName(className);
                                    if (cls.getSuperclass() == WMCustomAdapterProxy.class) {
                                        proxy = (WMCustomAdapterProxy) cls.newInstance();
                                        proxy.initializeInnerADN(context, params, adnId);
                                        proxy.notifyPrivacyStatusChange();
                                        this.b.put(adnId, proxy);
                                        WMLogUtil.d("----initNetwork-------channelId-----" + adnId);
                                        WMCustomAdapterProxy created = proxy;
                                        c.add(new WMNetworkConfig.WMInnerAdnInit() {
                                            @Override
                                            public String getVersion() {
                                                return created.getNetworkSdkVersion();
                                            }

                                            @Override
                                            public int getAdnId() {
                                                return adnId;
                                            }

                                            @Override
                                            public String getAppId() {
                                                return adnInit.getAppId();
                                            }

                                            @Override
                                            public String getAppKey() {
                                                return adnInit.getAppKey();
                                            }
                                        });
                                    }
                                }
                            }
                            // If proxy is still null here, the call throws, the catch logs it and
                            // nothing is added to c for this network.
                            proxy.initializeInnerADN(context, params, adnId);
                            proxy.notifyPrivacyStatusChange();
                            WMCustomAdapterProxy adapter = proxy;
                            c.add(new WMNetworkConfig.WMInnerAdnInit() {
                                @Override
                                public String getVersion() {
                                    return adapter.getNetworkSdkVersion();
                                }

                                @Override
                                public int getAdnId() {
                                    return adnId;
                                }

                                @Override
                                public String getAppId() {
                                    return adnInit.getAppId();
                                }

                                @Override
                                public String getAppKey() {
                                    return adnInit.getAppKey();
                                }
                            });
                        } catch (Throwable throwable) {
                            WMLogUtil.d("-------initNetwork----Throwable-----" + throwable.getMessage());
                        }
                    }
                }
                i++;
            }
        }
    }

    // Parses a map written in "{key=value, key=value}" form
    private Map<String, Object> a(String str) {
        HashMap<String, Object> map = null;
        try {
            if (!TextUtils.isEmpty(str)) {
                // Drops the first and last characters without checking for braces, then splits on
                // a comma plus one space. "{appId=x, apiKey=y}" maps appId to "x" and apiKey to
                // "y", every value a String, while a one-character input makes substring throw and
                // yields null.
                String[] pairs = str.substring(1, str.length() - 1).split(", ");
                if (pairs.length > 0) {
                    map = new HashMap<>();
                    for (String pair : pairs) {
                        // Only the first "=" separates key and value, so "k=a=b" maps k to "a=b".
                        // A pair with no "=" throws and null is returned; "{}" yields null.
                        String[] keyValue = pair.split("=", 2);
                        map.put(keyValue[0], keyValue[1]);
                    }
                    return map;
                }
            }
        } catch (Exception e) {
            map = null;
        }
        return map;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it are seen by this instance.
     */
    public List<WMNetworkConfig.WMAdnInit> b() {
        return this.e;
    }
}
