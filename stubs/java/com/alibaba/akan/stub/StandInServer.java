/*
 * Stand-in for the remote directory and account service, which cannot be had here. It serves the
 * requests of DefaultGdClient for tests and by hand; it is not the real service.
 */
package com.alibaba.akan.stub;

import com.alibaba.akan.model.GdResponse;
import com.alibaba.akan.model.akagi.AkagiDeptBatchSyncResponse;
import com.alibaba.akan.model.akagi.AkagiDeptResponse;
import com.alibaba.akan.model.akagi.AkagiDeptResponse.AkagiDeptInfo;
import com.alibaba.akan.model.akagi.AkagiDeptSyncResponse;
import com.alibaba.akan.model.akagi.AkagiDingtalkNotifyResponse;
import com.alibaba.akan.model.akagi.AkagiOrgResponse;
import com.alibaba.akan.model.akagi.AkagiOrgResponse.AkagiOrgInfo;
import com.alibaba.akan.model.akagi.AkagiResponse;
import com.alibaba.akan.model.akagi.AkagiUserBatchSyncResponse;
import com.alibaba.akan.model.akagi.AkagiUserDetailResponse;
import com.alibaba.akan.model.akagi.AkagiUserResponse;
import com.alibaba.akan.model.akagi.AkagiUserResponse.AkagiUserInfo;
import com.alibaba.akan.model.akagi.AkagiUserSyncResponse;
import com.alibaba.akan.model.akan.AkanTokenResponse;
import com.alibaba.akan.model.akan.AkanUserBatchSyncResponse;
import com.alibaba.akan.model.akan.AkanUserInfo;
import com.alibaba.akan.model.akan.AkanUserSyncResponse;
import com.alibaba.akan.utils.AESUtil;
import com.alibaba.akan.utils.HmacUtil;
import com.alibaba.akan.utils.Oauth2ParameterUtil;
import com.alibaba.akan.utils.RSAUtils;
import com.alibaba.akan.utils.WebUtils;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.function.Predicate;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * Listens on 127.0.0.1 and keeps its directory in memory, seeded from a JSON file, and its
 * accounts, sign-in codes and tokens. Every answer is the envelope that DefaultGdClient reads: the
 * reply object AES-encrypted under a fresh key, that key RSA-encrypted with the app's public key; a
 * refusal has success false and says why. The browser's GET pages answer 302, or 400 with the
 * reason. Sign-in is not rebuilt: there is no login page, and no mobile is really changed.
 */
public class StandInServer {
    private static final String APP_FILE       = "stubs/app.properties";
    private static final String DIRECTORY_FILE = "stubs/directory.json";

    private final ObjectMapper mapper = new ObjectMapper();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final HttpServer server;
    private final String appId;
    private final String appKey;
    private final PublicKey publicKey;

    /**
     * Kept in the order they were added or last changed.
     */
    private final Map<Long, AkagiOrgInfo> orgs = new LinkedHashMap<>();
    private final Map<Long, AkagiDeptInfo> depts = new LinkedHashMap<>();
    private final Map<String, DirectoryUser> users = new LinkedHashMap<>();
    private final List<String> notices = new CopyOnWriteArrayList<>();
    private long lastDeptId;

    /**
     * Accounts by username; codes and tokens lead to a username.
     */
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Grant> codes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private String lastSynced;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer server = new StandInServer(port, args.length > 1 ? args[1] : DIRECTORY_FILE);
        System.out.println("Stand-in server listening on http://127.0.0.1:" + server.getPort());
    }

    /**
     * Starts the server; port 0 takes a free one.
     */
    public StandInServer(int port, String directoryFile) throws Exception {
        Properties app = new Properties();
        try (InputStream in = new FileInputStream(APP_FILE)) {
            app.load(in);
        }
        appId = app.getProperty("appId");
        appKey = app.getProperty("appKey");
        RSAPrivateCrtKey privateKey = (RSAPrivateCrtKey) RSAUtils.getPrivateKey(appKey);
        publicKey = KeyFactory.getInstance("RSA").generatePublic(
                new RSAPublicKeySpec(privateKey.getModulus(), privateKey.getPublicExponent()));

        Directory seed = mapper.readValue(new File(directoryFile), Directory.class);
        for (AkagiOrgInfo org : seed.orgs) {
            orgs.put(org.getOrgId(), org);
        }
        for (AkagiDeptInfo dept : seed.depts) {
            depts.put(dept.getDeptId(), dept);
            lastDeptId = Math.max(lastDeptId, dept.getDeptId());
        }
        for (DirectoryUser user : seed.users) {
            users.put(user.getUnifyId(), user);
        }
        addDirectoryEndpoints();
        addAccountEndpoints();

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The DingTalk notices received, in order; DingTalk itself is not rebuilt.
     */
    public List<String> getNotices() {
        return notices;
    }

    private void addDirectoryEndpoints() {
        endpoints.put("/api/openapi/syncDept", params -> {
            AkagiDeptSyncResponse reply = new AkagiDeptSyncResponse();
            reply.setDeptId(syncDept(required(params, "deptName")));
            return reply;
        });
        endpoints.put("/api/openapi/batchSyncDept", params -> {
            for (String deptName : decrypt(params, new TypeReference<List<String>>() { })) {
                syncDept(deptName);
            }
            return new AkagiDeptBatchSyncResponse();
        });
        endpoints.put("/api/openapi/queryDeptByParentId", params -> {
            Long parentId = Long.valueOf(required(params, "deptId"));
            AkagiDeptResponse reply = new AkagiDeptResponse();
            reply.setDeptInfoList(page(depts.values(), dept -> parentId.equals(dept.getParentId()), params, reply));
            return reply;
        });
        endpoints.put("/api/openapi/incrQueryDept", params -> {
            AkagiDeptResponse reply = new AkagiDeptResponse();
            reply.setDeptInfoList(page(depts.values(), dept -> true, params, reply));
            return reply;
        });
        endpoints.put("/api/openapi/queryOrgByParentId", params -> {
            Long parentId = Long.valueOf(required(params, "orgId"));
            AkagiOrgResponse reply = new AkagiOrgResponse();
            reply.setOrgInfoList(page(orgs.values(), org -> parentId.equals(org.getParentId()), params, reply));
            return reply;
        });
        endpoints.put("/api/openapi/incrQueryOrg", params -> {
            AkagiOrgResponse reply = new AkagiOrgResponse();
            reply.setOrgInfoList(page(orgs.values(), org -> true, params, reply));
            return reply;
        });
        endpoints.put("/api/openapi/syncUser", params -> {
            AkagiUserSyncResponse reply = new AkagiUserSyncResponse();
            reply.setUnifyId(syncUser(decrypt(params, new TypeReference<DirectoryUser>() { })));
            return reply;
        });
        endpoints.put("/api/openapi/batchSyncUser", params -> {
            for (DirectoryUser user : decrypt(params, new TypeReference<List<DirectoryUser>>() { })) {
                syncUser(user);
            }
            return new AkagiUserBatchSyncResponse();
        });
        endpoints.put("/api/openapi/queryUserInfoByMobile",
                      params -> findUser(params, "mobile", DirectoryUser::getMobile));
        endpoints.put("/api/openapi/queryUserInfoByUnifyId",
                      params -> findUser(params, "unifyId", DirectoryUser::getUnifyId));
        endpoints.put("/api/openapi/getUserDetail",
                      params -> findUser(params, "dingtalkAccountId", DirectoryUser::getDingtalkAccountId));
        endpoints.put("/api/openapi/incrQueryUserInfoByDept", params -> {
            String deptId = params.get("deptId");
            AkagiUserResponse reply = new AkagiUserResponse();
            reply.setUserInfoList(page(users.values(),
                    user -> deptId == null || deptId.equals(String.valueOf(user.getDeptId())), params, reply));
            return reply;
        });
        endpoints.put("/api/openapi/dingtalkNotify", params -> {
            String notice = required(params, "data");
            System.out.println("DingTalk notice: " + notice);
            notices.add(notice);
            return new AkagiDingtalkNotifyResponse();
        });
    }

    private void addAccountEndpoints() {
        endpoints.put("/openapi/account/sync", params -> {
            AkanUserSyncResponse reply = new AkanUserSyncResponse();
            reply.setUnifyId(syncAccount(decrypt(params, new TypeReference<Account>() { })));
            return reply;
        });
        endpoints.put("/openapi/account/batchSync", params -> {
            for (Account account : decrypt(params, new TypeReference<List<Account>>() { })) {
                syncAccount(account);
            }
            return new AkanUserBatchSyncResponse();
        });
        // No login page: the account synced last is signed in and gets a one-time code.
        endpoints.put("/oauth/authorize", params -> {
            String redirectUri = required(Oauth2ParameterUtil.getRedirectUri(params), "redirect_uri");
            if (!"code".equals(Oauth2ParameterUtil.getResponseType(params))) {
                throw new Refused("400", "response_type must be code");
            }
            if (lastSynced == null) {
                throw new Refused("400", "no account to sign in");
            }
            String code = UUID.randomUUID().toString();
            codes.put(code, new Grant(lastSynced, redirectUri));
            Map<String, String> query = new LinkedHashMap<>();
            query.put("code", code);
            query.put("state", Oauth2ParameterUtil.getState(params));
            return URI.create(WebUtils.getUrl(redirectUri, query));
        });
        // Changes nothing: it only sends the browser back with its state.
        endpoints.put("/oauth/changeUserName", params -> URI.create(WebUtils.getUrl(
                required(Oauth2ParameterUtil.getRedirectUri(params), "redirect_uri"),
                Collections.singletonMap("state", Oauth2ParameterUtil.getState(params)))));
        endpoints.put("/oauth/token", params -> {
            if (!"authorization_code".equals(Oauth2ParameterUtil.getGrantType(params))) {
                throw new Refused("400", "grant_type must be authorization_code");
            }
            Grant grant = codes.remove(required(Oauth2ParameterUtil.getCode(params), "code"));
            if (grant == null || !grant.redirectUri.equals(Oauth2ParameterUtil.getRedirectUri(params))) {
                throw new Refused("400", "invalid or used code");
            }
            String token = UUID.randomUUID().toString();
            tokens.put(token, grant.username);
            AkanTokenResponse reply = new AkanTokenResponse();
            reply.setAccessToken(token);
            return reply;
        });
        Endpoint userInfo = params -> {
            String username = tokens.get(required(Oauth2ParameterUtil.getAccessToken(params), "access_token"));
            if (username == null) {
                throw new Refused("401", "invalid access_token");
            }
            return accounts.get(username);
        };
        endpoints.put("/oauth/getUserInfo", userInfo);
        endpoints.put("/oauth/queryUserInfo", userInfo);
    }

    /**
     * An account with a known username is updated and keeps its unifyId; else it gets a new one.
     */
    private String syncAccount(Account account) {
        Account known = accounts.get(account.getUsername());
        account.setUnifyId(known != null ? known.getUnifyId() : UUID.randomUUID().toString());
        accounts.put(account.getUsername(), account);
        lastSynced = account.getUsername();
        return account.getUnifyId();
    }

    /**
     * The same name again gives back the same department; else a new top-level one (parentId 0).
     */
    private Long syncDept(String deptName) {
        for (AkagiDeptInfo dept : depts.values()) {
            if (deptName.equals(dept.getDeptName())) {
                return dept.getDeptId();
            }
        }
        AkagiDeptInfo dept = new AkagiDeptInfo();
        dept.setDeptId(++lastDeptId);
        dept.setDeptName(deptName);
        dept.setParentId(0L);
        depts.put(dept.getDeptId(), dept);
        return dept.getDeptId();
    }

    /**
     * A known unifyId is updated, keeping the mobile and department the client does not send;
     * else the user is added with a new unifyId.
     */
    private String syncUser(DirectoryUser user) {
        DirectoryUser known = users.remove(user.getUnifyId());
        if (known != null) {
            user.setMobile(known.getMobile());
            user.setDeptId(known.getDeptId());
        } else {
            user.setUnifyId(UUID.randomUUID().toString());
        }
        users.put(user.getUnifyId(), user);
        return user.getUnifyId();
    }

    /**
     * The user whose field equals the param of that name; none is refused.
     */
    private AkagiUserDetailResponse findUser(Map<String, String> params, String field,
                                             Function<DirectoryUser, String> getter) throws Refused {
        String value = required(params, field);
        for (DirectoryUser user : users.values()) {
            if (value.equals(getter.apply(user))) {
                AkagiUserDetailResponse reply = new AkagiUserDetailResponse();
                reply.setUserInfo(user);
                return reply;
            }
        }
        throw new Refused("404", "no user with " + field + " " + value);
    }

    /**
     * Of the items that pass the filter, in order: nextCursor is the position in that result,
     * length the page size; the reply's nextCursor is the position after the page's last item.
     */
    private <T, S extends T> List<T> page(Collection<S> items, Predicate<S> filter,
                                          Map<String, String> params, AkagiResponse<?> reply) {
        List<T> all = new ArrayList<>();
        for (S item : items) {
            if (filter.test(item)) {
                all.add(item);
            }
        }
        int cursor = Math.min(Integer.parseInt(params.getOrDefault("nextCursor", "0")), all.size());
        int length = Integer.parseInt(params.getOrDefault("length", String.valueOf(all.size())));
        List<T> page = new ArrayList<>(all.subList(cursor, Math.min(all.size(), cursor + length)));
        reply.setNextCursor(cursor + page.size());
        return page;
    }

    /**
     * encryptAesKey is RSA-decrypted with the public key, and data AES-decrypted with the result.
     */
    private <T> T decrypt(Map<String, String> params, TypeReference<T> type) throws Exception {
        String aesKey = RSAUtils.decrypt(required(params, "encryptAesKey"), publicKey);
        return mapper.readValue(AESUtil.decodeStr(required(params, "data"), aesKey), type);
    }

    private static String required(Map<String, String> params, String name) throws Refused {
        return required(params.get(name), name);
    }

    private static String required(String value, String name) throws Refused {
        if (value == null || value.isEmpty()) {
            throw new Refused("400", "missing param " + name);
        }
        return value;
    }

    private void handle(HttpExchange exchange) throws IOException {
        boolean browser = "GET".equals(exchange.getRequestMethod());
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
            try (Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A")) {
                params.putAll(parseQuery(body.hasNext() ? body.next() : null));
            }
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                throw new Refused("404", "no such path " + path);
            }
            if (path.startsWith("/api/openapi/")) {
                checkDirectorySignature(exchange.getRequestHeaders(), path, params);
            } else {
                checkAccountSignature(params);
            }
            Object reply = endpoint.handle(params);
            if (reply instanceof URI) {
                exchange.getResponseHeaders().set("Location", reply.toString());
                exchange.sendResponseHeaders(302, -1);
                exchange.close();
            } else {
                reply(exchange, reply);
            }
        } catch (Refused refused) {
            refuse(exchange, browser, refused.code, refused.getMessage());
        } catch (Exception e) {
            refuse(exchange, browser, "500", String.valueOf(e));
        }
    }

    /**
     * Signed as AbAuthTokenRequest.signRequest signs: HMAC-SHA256 under the appKey of all the
     * sorted params but signature, compared with the param signature.
     */
    private void checkAccountSignature(Map<String, String> params) throws Refused {
        if (!appId.equals(Oauth2ParameterUtil.getClientId(params))) {
            throw new Refused("401", "unknown app " + Oauth2ParameterUtil.getClientId(params));
        }
        TreeMap<String, String> signed = new TreeMap<>(params);
        signed.remove("signature");
        checkSignature(signed, Oauth2ParameterUtil.getSignature(params));
    }

    /**
     * Signed as AkagiRequest.signRequest signs: HMAC-SHA256 under the appKey of the sorted params,
     * the headers timestamp, nonce, sdkVersion and appId, and uri, compared with the header
     * signature. Header names arrive case-folded; Headers looks them up without case.
     */
    private void checkDirectorySignature(Headers headers, String path, Map<String, String> params)
            throws Refused {
        if (!appId.equals(headers.getFirst("appId"))) {
            throw new Refused("401", "unknown app " + headers.getFirst("appId"));
        }
        TreeMap<String, String> signed = new TreeMap<>(params);
        for (String name : new String[] {"timestamp", "nonce", "sdkVersion", "appId"}) {
            signed.put(name, headers.getFirst(name));
        }
        signed.put("uri", path);
        signed.remove("signature");
        checkSignature(signed, headers.getFirst("signature"));
    }

    private void checkSignature(TreeMap<String, String> signed, String signature) throws Refused {
        StringBuilder origin = new StringBuilder();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            origin.append(entry.getKey()).append(entry.getValue());
        }
        if (!HmacUtil.sha256HMAC(origin.toString(), appKey).equals(signature)) {
            throw new Refused("401", "signature mismatch");
        }
    }

    private void reply(HttpExchange exchange, Object body) throws Exception {
        String aesKey = UUID.randomUUID().toString();
        GdResponse envelope = new GdResponse();
        envelope.setCode("200");
        envelope.setMessage("success");
        envelope.setSuccess(true);
        envelope.setData(AESUtil.encodeStr(mapper.writeValueAsString(body), aesKey));
        envelope.setEncryptedAesKey(RSAUtils.encrypt(aesKey, publicKey));
        send(exchange, 200, "application/json", mapper.writeValueAsString(envelope));
    }

    private void refuse(HttpExchange exchange, boolean browser, String code, String message)
            throws IOException {
        if (browser) {
            send(exchange, 400, "text/plain", message);
            return;
        }
        GdResponse envelope = new GdResponse();
        envelope.setCode(code);
        envelope.setMessage(message);
        send(exchange, 200, "application/json", mapper.writeValueAsString(envelope));
    }

    private static void send(HttpExchange exchange, int status, String type, String text)
            throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + ";charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Decodes a query string or form body into a map.
     */
    public static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                params.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                           URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return params;
    }

    private interface Endpoint {
        Object handle(Map<String, String> params) throws Exception;
    }

    private static class Refused extends Exception {
        private final String code;

        Refused(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static class Grant {
        private final String username;
        private final String redirectUri;

        Grant(String username, String redirectUri) {
            this.username = username;
            this.redirectUri = redirectUri;
        }
    }

    /**
     * An account: the AkanUserInfo fields and its unifyId.
     */
    public static class Account extends AkanUserInfo {
        private String unifyId;

        public String getUnifyId() {
            return unifyId;
        }

        public void setUnifyId(String unifyId) {
            this.unifyId = unifyId;
        }
    }

    /**
     * The seed file: orgs, departments and users.
     */
    public static class Directory {
        public List<AkagiOrgInfo> orgs = Collections.emptyList();
        public List<AkagiDeptInfo> depts = Collections.emptyList();
        public List<DirectoryUser> users = Collections.emptyList();
    }

    /**
     * A directory user: the AkagiUserInfo fields plus the mobile and department the directory
     * holds.
     */
    public static class DirectoryUser extends AkagiUserInfo {
        private String mobile;
        private Long deptId;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public Long getDeptId() {
            return deptId;
        }

        public void setDeptId(Long deptId) {
            this.deptId = deptId;
        }
    }
}
