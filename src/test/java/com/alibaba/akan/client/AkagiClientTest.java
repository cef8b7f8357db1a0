/*
 * Exercises each directory request type through the client and checks what the server answers. The
 * checks rest on the departments, organisations and users the server starts with, and on changes
 * made earlier in the same test. client, server, serverAddr, appId and appKey come from
 * StandInTestBase. Refusals are expected as success false with a message rather than an exception.
 * Helpers build requests and map result lists to names so that order can be compared.
 */
package com.alibaba.akan.client;

import com.alibaba.akan.model.akagi.AkagiDeptBatchSyncRequest;
import com.alibaba.akan.model.akagi.AkagiDeptByParentRequest;
import com.alibaba.akan.model.akagi.AkagiDeptIncrRequest;
import com.alibaba.akan.model.akagi.AkagiDeptResponse;
import com.alibaba.akan.model.akagi.AkagiDeptResponse.AkagiDeptInfo;
import com.alibaba.akan.model.akagi.AkagiDeptSyncRequest;
import com.alibaba.akan.model.akagi.AkagiDeptSyncResponse;
import com.alibaba.akan.model.akagi.AkagiDingtalkNotifyRequest;
import com.alibaba.akan.model.akagi.AkagiOrgByParentRequest;
import com.alibaba.akan.model.akagi.AkagiOrgIncrRequest;
import com.alibaba.akan.model.akagi.AkagiOrgResponse;
import com.alibaba.akan.model.akagi.AkagiOrgResponse.AkagiOrgInfo;
import com.alibaba.akan.model.akagi.AkagiUserBatchSyncRequest;
import com.alibaba.akan.model.akagi.AkagiUserByMobileRequest;
import com.alibaba.akan.model.akagi.AkagiUserByUnifyIdRequest;
import com.alibaba.akan.model.akagi.AkagiUserDetailRequest;
import com.alibaba.akan.model.akagi.AkagiUserDetailResponse;
import com.alibaba.akan.model.akagi.AkagiUserRequest;
import com.alibaba.akan.model.akagi.AkagiUserResponse;
import com.alibaba.akan.model.akagi.AkagiUserResponse.AkagiUserInfo;
import com.alibaba.akan.model.akagi.AkagiUserSyncRequest;
import com.alibaba.akan.model.akagi.AkagiUserSyncResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Each directory request through DefaultGdClient against the stand-in server.
 */
public class AkagiClientTest extends StandInTestBase {

    @Test
    public void syncDeptGivesTheSameDepartmentForTheSameName() {
        // Syncing a name twice gives the same deptId, so a department sync creates once and then
        // finds the existing department.
        AkagiDeptSyncResponse created = syncDept("测试部");
        assertTrue(created.isSuccess());
        assertNotNull(created.getDeptId());
        assertEquals(created.getDeptId(), syncDept("测试部").getDeptId());
    }

    @Test
    public void batchSyncDeptAddsEachName() {
        AkagiDeptBatchSyncRequest request = new AkagiDeptBatchSyncRequest();
        request.add("法务部");
        request.add("行政部");
        assertTrue(client.execute(request).isSuccess());
        List<String> names = deptNames(client.execute(new AkagiDeptIncrRequest()).getDeptInfoList());
        // Only the last two names are compared, so the check holds whatever departments the server
        // already had; new departments are appended in the order added.
        assertEquals(Arrays.asList("法务部", "行政部"), names.subList(names.size() - 2, names.size()));
    }

    @Test
    public void deptByParentPagesWithTheCursor() {
        AkagiDeptByParentRequest request = new AkagiDeptByParentRequest();
        request.setDeptId(10L);
        // A page length of 2 against three child departments forces a second page.
        request.setLength(2);
        AkagiDeptResponse first = client.execute(request);
        assertEquals(Arrays.asList("研发部", "市场部"), deptNames(first.getDeptInfoList()));
        // nextCursor is the index after the last item returned: items 0 and 1 came back, so 2.
        assertEquals(Integer.valueOf(2), first.getNextCursor());

        request = new AkagiDeptByParentRequest();
        request.setDeptId(10L);
        request.setLength(2);
        // The second page repeats deptId and length so that the cursor indexes the same child
        // list.
        request.setNextCursor(first.getNextCursor());
        AkagiDeptResponse second = client.execute(request);
        assertEquals(Collections.singletonList("财务部"), deptNames(second.getDeptInfoList()));
        // One remaining child at index 2 moves the cursor on to 3.
        assertEquals(Integer.valueOf(3), second.getNextCursor());
    }

    @Test
    public void deptIncrListsAllDepartments() {
        AkagiDeptResponse response = client.execute(new AkagiDeptIncrRequest());
        assertTrue(response.isSuccess());
        // The exact full list holds only if the server starts each test with its initial data,
        // since other tests add departments.
        assertEquals(Arrays.asList("总部", "研发部", "市场部", "财务部", "前端组"),
                     deptNames(response.getDeptInfoList()));
    }

    @Test
    public void orgByParentListsTheChildOrgs() {
        AkagiOrgByParentRequest request = new AkagiOrgByParentRequest();
        request.setOrgId(1L);
        // Only two of the four organisations in the incremental list come back, so the parent and
        // the remaining organisation are left out.
        assertEquals(Arrays.asList("华东分公司", "华南分公司"), orgNames(client.execute(request)));
    }

    @Test
    public void orgIncrListsAllOrgs() {
        assertEquals(Arrays.asList("集团", "华东分公司", "华南分公司", "杭州办事处"),
                     orgNames(client.execute(new AkagiOrgIncrRequest())));
    }

    @Test
    public void syncUserThenFindItByUnifyId() {
        AkagiUserSyncRequest request = new AkagiUserSyncRequest();
        request.setUserInfo(user("赵六", "dt-zhaoliu"));
        AkagiUserSyncResponse synced = client.execute(request);
        assertTrue(synced.isSuccess());

        AkagiUserByUnifyIdRequest query = new AkagiUserByUnifyIdRequest();
        // The unifyId returned by the sync is the only link between the two calls.
        query.setUnifyId(synced.getUnifyId());
        AkagiUserDetailResponse found = client.execute(query);
        assertEquals("赵六", found.getUserInfo().getUserName());
        assertEquals("dt-zhaoliu", found.getUserInfo().getDingtalkAccountId());
    }

    @Test
    public void batchSyncUserAddsEachUser() {
        AkagiUserBatchSyncRequest request = new AkagiUserBatchSyncRequest();
        request.add(user("钱七", "dt-qianqi"));
        request.add(user("孙八", "dt-sunba"));
        assertTrue(client.execute(request).isSuccess());
        // Only the second user is looked up, by its account id, to show the batch reached its last
        // item.
        assertEquals("孙八", userDetail("dt-sunba").getUserInfo().getUserName());
    }

    @Test
    public void userByMobile() {
        AkagiUserByMobileRequest request = new AkagiUserByMobileRequest();
        request.setMobile("13800000002");
        AkagiUserDetailResponse response = client.execute(request);
        assertTrue(response.isSuccess());
        // The mobile belongs to a user the server starts with, whose unifyId is fixed.
        assertEquals("u-1002", response.getUserInfo().getUnifyId());
    }

    @Test
    public void userDetailByDingtalkAccountIdAndItsAbsence() {
        assertEquals("王五", userDetail("dt-wangwu").getUserInfo().getUserName());
        // An unknown account id is not an exception: success is false, userInfo stays null and the
        // message names the id.
        AkagiUserDetailResponse missing = userDetail("dt-nobody");
        assertFalse(missing.isSuccess());
        assertNull(missing.getUserInfo());
        assertTrue(missing.getMessage().contains("dt-nobody"));
    }

    @Test
    public void usersOfADepartment() {
        AkagiUserRequest request = new AkagiUserRequest();
        request.setDeptId(11L);
        AkagiUserResponse response = client.execute(request);
        List<String> names = new ArrayList<>();
        for (AkagiUserInfo info : response.getUserInfoList()) {
            names.add(info.getUserName());
        }
        // Users come back in the server's order for department 11.
        assertEquals(Arrays.asList("张三", "李四"), names);
    }

    @Test
    public void dingtalkNoticeReachesTheServer() {
        AkagiDingtalkNotifyRequest request = new AkagiDingtalkNotifyRequest();
        request.setData("{\"text\":\"会议提醒\"}");
        assertTrue(client.execute(request).isSuccess());
        // The notice data reaches the server unchanged, and it is the only notice recorded in this
        // test.
        assertEquals(Collections.singletonList("{\"text\":\"会议提醒\"}"), server.getNotices());
    }

    @Test
    public void wrongAppKeyIsRefusedWithoutAnException() {
        // The client is replaced for this test only, keeping the right appId so that only the
        // signature differs.
        client = new DefaultGdClient(serverAddr, appId, "not-the-app-key");
        AkagiDeptSyncResponse response = syncDept("测试部");
        // The server rejects the signature and the client reports this through success and message
        // instead of throwing.
        assertFalse(response.isSuccess());
        assertEquals("signature mismatch", response.getMessage());
        assertNull(response.getDeptId());
    }

    @Test
    public void deptSyncWithAnEmptyNameIsRefused() {
        // An empty name counts as missing, so the server refuses it by parameter name.
        AkagiDeptSyncResponse response = syncDept("");
        assertFalse(response.isSuccess());
        assertEquals("missing param deptName", response.getMessage());
    }

    private AkagiDeptSyncResponse syncDept(String deptName) {
        AkagiDeptSyncRequest request = new AkagiDeptSyncRequest();
        request.setDeptName(deptName);
        return client.execute(request);
    }

    private AkagiUserDetailResponse userDetail(String dingtalkAccountId) {
        AkagiUserDetailRequest request = new AkagiUserDetailRequest();
        request.setDingtalkAccountId(dingtalkAccountId);
        return client.execute(request);
    }

    private static AkagiUserInfo user(String userName, String dingtalkAccountId) {
        AkagiUserInfo info = new AkagiUserInfo();
        info.setUserName(userName);
        info.setDingtalkAccountId(dingtalkAccountId);
        // Every user built here is given status ACTIVE.
        info.setStatus("ACTIVE");
        return info;
    }

    /**
     * Names keep list order so that assertEquals also checks the order.
     */
    private static List<String> deptNames(List<AkagiDeptInfo> depts) {
        List<String> names = new ArrayList<>();
        for (AkagiDeptInfo dept : depts) {
            names.add(dept.getDeptName());
        }
        return names;
    }

    private static List<String> orgNames(AkagiOrgResponse response) {
        List<String> names = new ArrayList<>();
        for (AkagiOrgInfo org : response.getOrgInfoList()) {
            names.add(org.getOrgName());
        }
        return names;
    }
}
