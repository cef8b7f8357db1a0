/*
 * Runs the client end to end against the server named by the first argument, or a local default,
 * using the appId and appKey read from a properties file. It syncs a directory user and reads it
 * back by the unifyId the sync returns. It then syncs an account and signs in like a browser: it
 * opens the authorize URL without following the redirect and parses code and state from the
 * Location header. It exchanges them for a token and reads the signed-in account with that token.
 * Each step needs the one before it.
 */
package com.alibaba.akan.example;

import com.alibaba.akan.client.DefaultGdClient;
import com.alibaba.akan.model.akagi.AkagiUserByUnifyIdRequest;
import com.alibaba.akan.model.akagi.AkagiUserDetailResponse;
import com.alibaba.akan.model.akagi.AkagiUserResponse.AkagiUserInfo;
import com.alibaba.akan.model.akagi.AkagiUserSyncRequest;
import com.alibaba.akan.model.akan.AkanAuthorizeRequest;
import com.alibaba.akan.model.akan.AkanTokenRequest;
import com.alibaba.akan.model.akan.AkanTokenResponse;
import com.alibaba.akan.model.akan.AkanUserInfo;
import com.alibaba.akan.model.akan.AkanUserRequest;
import com.alibaba.akan.model.akan.AkanUserResponse;
import com.alibaba.akan.model.akan.AkanUserSyncRequest;
import com.alibaba.akan.utils.Oauth2ParameterUtil;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The library in use against a running server (the stand-in by default): a directory user synced
 * and read back, an account synced and signed in through OAuth2, and its details read with the
 * token.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // Without an argument the client talks to a server on the local machine at port 8080.
        String serverAddr = args.length > 0 ? args[0] : "http://127.0.0.1:8080";
        Properties app = new Properties();
        // The path is relative to the working directory; if appId or appKey is absent, getProperty
        // gives null to the client.
        try (InputStream in = new FileInputStream("stubs/app.properties")) {
            app.load(in);
        }
        DefaultGdClient client =
                new DefaultGdClient(serverAddr, app.getProperty("appId"), app.getProperty("appKey"));

        // 目录：同步一个用户，再按 unifyId 读回
        AkagiUserInfo user = new AkagiUserInfo();
        user.setUserName("周九");
        user.setDingtalkAccountId("dt-zhoujiu");
        AkagiUserSyncRequest userSync = new AkagiUserSyncRequest();
        userSync.setUserInfo(user);
        AkagiUserByUnifyIdRequest byUnifyId = new AkagiUserByUnifyIdRequest();
        // The unifyId from the sync response is the lookup key, so the read-back finds the user
        // this sync created.
        byUnifyId.setUnifyId(client.execute(userSync).getUnifyId());
        AkagiUserDetailResponse detail = client.execute(byUnifyId);
        System.out.println("directory user: " + detail.getUserInfo().getUnifyId() + " "
                           + detail.getUserInfo().getUserName());

        // 账号：同步一个账号
        AkanUserInfo account = new AkanUserInfo();
        account.setUsername("zhoujiu");
        account.setMobile("13900000009");
        account.setName("周九");
        AkanUserSyncRequest accountSync = new AkanUserSyncRequest("example");
        accountSync.setUserInfo(account);
        System.out.println("account synced: " + client.execute(accountSync).getUnifyId());

        // 登录：打开授权地址（不跟随跳转），从跳转地址读出 code 和 state
        String redirectUri = "http://localhost/callback";
        String url = client.getRequestUrl(new AkanAuthorizeRequest(redirectUri, "example-state"));
        HttpURLConnection browser = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are not followed, so the Location header still holds the callback address with
        // code and state instead of the connection fetching that address.
        browser.setInstanceFollowRedirects(false);
        // Reading a header sends the request; getResponseCode on the next line reuses that same
        // response.
        String location = browser.getHeaderField("Location");
        System.out.println("sign-in: HTTP " + browser.getResponseCode() + " -> " + location);
        Map<String, String> callback = new HashMap<>();
        // The query is split on '&' and each pair on the first '=' only, so an '=' inside a value
        // stays in the value; a pair with no '=' throws ArrayIndexOutOfBoundsException.
        for (String pair : new URL(location).getQuery().split("&")) {
            String[] keyValue = pair.split("=", 2);
            // Values arrive URL-encoded, so they are decoded before being passed back in the token
            // request.
            callback.put(keyValue[0], URLDecoder.decode(keyValue[1], "UTF-8"));
        }

        // 用 code 换 token，再读取账号信息
        AkanTokenResponse token = client.execute(new AkanTokenRequest(redirectUri,
                Oauth2ParameterUtil.getState(callback), Oauth2ParameterUtil.getCode(callback)));
        // The access token, not the code, authorises this read; the code was used up by the
        // exchange above.
        AkanUserResponse signedIn = client.execute(new AkanUserRequest(token.getAccessToken()));
        System.out.println("signed in: " + signedIn.getUnifyId() + " " + signedIn.getUsername() + " "
                           + signedIn.getName() + " " + signedIn.getMobile());
    }
}
