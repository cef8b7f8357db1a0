/*
 * Exercises account sync and the OAuth2 sign-in flow through the client. Sign-in is driven like a
 * browser: redirect opens a URL from getRequestUrl without following it, expects a 302 and parses
 * the Location query. token then exchanges that code and state, and the access token reads the
 * account. Tests sync an account first so that sign-in has an account to yield; after a batch, the
 * token reads the last account added.
 */
package com.alibaba.akan.client;

import com.alibaba.akan.exceptions.GdException;
import com.alibaba.akan.model.AbGdRequest;
import com.alibaba.akan.model.akan.AkanAuthRequest;
import com.alibaba.akan.model.akan.AkanAuthorizeRequest;
import com.alibaba.akan.model.akan.AkanChangeMobileUrlRequest;
import com.alibaba.akan.model.akan.AkanTokenRequest;
import com.alibaba.akan.model.akan.AkanTokenResponse;
import com.alibaba.akan.model.akan.AkanUserBatchSyncRequest;
import com.alibaba.akan.model.akan.AkanUserInfo;
import com.alibaba.akan.model.akan.AkanUserRequest;
import com.alibaba.akan.model.akan.AkanUserResponse;
import com.alibaba.akan.model.akan.AkanUserSyncRequest;
import com.alibaba.akan.model.akan.AkanUserSyncResponse;
import com.alibaba.akan.stub.StandInServer;
import com.alibaba.akan.utils.Oauth2ParameterUtil;

import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Each account and sign-in request through DefaultGdClient against the stand-in server.
 */
public class AkanClientTest extends StandInTestBase {
    /**
     * The same redirect URI goes into both the authorize and the token request.
     */
    private static final String REDIRECT_URI = "http://localhost/callback";

    @Test
    public void syncAccountKeepsTheUnifyIdOfItsUsername() {
        AkanUserSyncResponse first = syncAccount("zhangsan", "张三");
        assertTrue(first.isSuccess());
        assertNotNull(first.getUnifyId());
        // A second sync under the same username keeps the unifyId even though the name changed.
        assertEquals(first.getUnifyId(), syncAccount("zhangsan", "张三丰").getUnifyId());
    }

    @Test
    public void batchSyncAccountsSignsInTheLastOne() throws Exception {
        AkanUserBatchSyncRequest request = new AkanUserBatchSyncRequest("tester");
        request.add(account("lisi", "李四"));
        request.add(account("wangwu", "王五"));
        assertTrue(client.execute(request).isSuccess());
        // The token from a fresh sign-in reads the second account added, not the first.
        assertEquals("王五", client.execute(new AkanUserRequest(token().getAccessToken())).getName());
    }

    @Test
    public void signInUrlRedirectsWithACodeAndTheState() throws Exception {
        syncAccount("zhangsan", "张三");
        Map<String, String> callback = signIn();
        assertNotNull(Oauth2ParameterUtil.getCode(callback));
        // The state sent in the authorize request comes back unchanged in the callback.
        assertEquals("state-1", Oauth2ParameterUtil.getState(callback));
    }

    @Test
    public void codeIsExchangedForAToken() throws Exception {
        syncAccount("zhangsan", "张三");
        AkanTokenResponse response = token();
        assertTrue(response.isSuccess());
        assertNotNull(response.getAccessToken());
    }

    @Test
    public void userRequestGivesTheTokensAccount() throws Exception {
        String unifyId = syncAccount("zhangsan", "张三").getUnifyId();
        AkanUserRequest request = new AkanUserRequest(token().getAccessToken());
        AkanUserResponse response = client.execute(request);
        assertEquals(unifyId, response.getUnifyId());
        // Executing the same request twice gives the same account, so an access token can be read
        // from more than once, unlike a code.
        assertEquals(unifyId, client.execute(request).getUnifyId());
        assertEquals("zhangsan", response.getUsername());
        assertEquals("13800000001", response.getMobile());
        assertEquals("IDCARD", response.getIdcardType());
    }

    @Test
    @SuppressWarnings("deprecation")
    public void deprecatedAuthRequestGivesTheSameAccount() throws Exception {
        syncAccount("zhangsan", "张三");
        AkanUserResponse response = client.execute(new AkanAuthRequest(token().getAccessToken()));
        assertEquals("张三", response.getName());
        // An unknown token gives success false rather than an exception.
        assertFalse(client.execute(new AkanAuthRequest("no-such-token")).isSuccess());
    }

    @Test
    public void changeMobileUrlRedirectsWithTheState() throws Exception {
        // No account is synced first; the test needs only the redirect and its state.
        Map<String, String> callback = redirect(new AkanChangeMobileUrlRequest(REDIRECT_URI, "state-2"));
        assertEquals("state-2", Oauth2ParameterUtil.getState(callback));
    }

    @Test
    public void codeUsedTwiceIsRefused() throws Exception {
        syncAccount("zhangsan", "张三");
        String code = Oauth2ParameterUtil.getCode(signIn());
        assertTrue(client.execute(new AkanTokenRequest(REDIRECT_URI, "state-1", code)).isSuccess());
        AkanTokenResponse again = client.execute(new AkanTokenRequest(REDIRECT_URI, "state-1", code));
        // The first exchange used the code up, so the second is refused and carries no token.
        assertFalse(again.isSuccess());
        assertNull(again.getAccessToken());
    }

    @Test(expected = GdException.class)
    public void unreachableServerGivesAGdException() throws Exception {
        int port;
        // A free port is taken and then released, so nothing listens on it and the connection is
        // refused, which the client turns into GdException.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        new DefaultGdClient("http://127.0.0.1:" + port, appId, appKey).execute(new AkanUserRequest("token"));
    }

    private AkanUserSyncResponse syncAccount(String username, String name) {
        AkanUserSyncRequest request = new AkanUserSyncRequest("tester");
        request.setUserInfo(account(username, name));
        return client.execute(request);
    }

    private static AkanUserInfo account(String username, String name) {
        AkanUserInfo info = new AkanUserInfo();
        info.setUsername(username);
        info.setName(name);
        info.setMobile("13800000001");
        info.setIdcardType("IDCARD");
        info.setIdcardNumber("110101199001011234");
        return info;
    }

    private Map<String, String> signIn() throws Exception {
        return redirect(new AkanAuthorizeRequest(REDIRECT_URI, "state-1"));
    }

    /**
     * Opens the request's URL as a browser would, without following the redirect, and gives the
     * redirect's query.
     */
    private Map<String, String> redirect(AbGdRequest<AkanTokenResponse> request) throws Exception {
        // getRequestUrl only builds the address, and opening it is left to the caller, as a
        // browser would.
        HttpURLConnection browser = (HttpURLConnection) new URL(client.getRequestUrl(request)).openConnection();
        browser.setInstanceFollowRedirects(false);
        // The status is checked before Location is read, so a page without a redirect fails here
        // instead of on a null header.
        assertEquals(302, browser.getResponseCode());
        return StandInServer.parseQuery(new URL(browser.getHeaderField("Location")).getQuery());
    }

    /**
     * Each call runs a full sign-in, so every token comes from a fresh, unused code.
     */
    private AkanTokenResponse token() throws Exception {
        Map<String, String> callback = signIn();
        return client.execute(new AkanTokenRequest(REDIRECT_URI, Oauth2ParameterUtil.getState(callback),
                                                   Oauth2ParameterUtil.getCode(callback)));
    }
}
