// Stand-in for the app backend's endpoints of the start, the main screen, home lists, greetings and the messages tab: handlers that compute each reply from the request
// and the Store, registered into StandInServer's table by Endpoints.register.
package stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.StandInServer.ApiError;
import stub.server.StandInServer.Handler;
import stub.server.StandInServer.Req;
import stub.server.Store.User;

import static stub.server.StandInServer.reply;

class HomeEndpoints {

    /** The questionnaire has no questions for the caller. */
    static final int NO_QUESTIONS = 200013;

    static void register(Map<String, Handler> api, Map<String, Handler> im) {
        api.put("web_page/get", HomeEndpoints::webPage);
        api.put("question/list_reg_question", r -> listQuestions(r, true));
        api.put("question/list_question", r -> listQuestions(r, false));
        api.put("question/question_num", HomeEndpoints::questionNum);
        api.put("question/submit_v11", HomeEndpoints::submitAnswers);
    }

    // ---- start ----

    /** The page that a web_page/get type names (1 the user agreement, 24 the privacy policy), served under pages/. */
    static Map<String, Object> webPage(Req r) {
        String name = r.store.webPageTypes.get(r.num("type"));
        if (name == null) return reply(Endpoints.NO_DATA, "页面不存在");
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("title", r.store.pages.get(name));
        obj.put("url", r.baseUrl + "pages/" + name + "?user_id=" + r.num("user_id", 0));
        return reply(46, "", obj);
    }

    // ---- the questionnaire ----

    /** The questions for the user's sex: those asked at registration, or all of them. */
    static List<Store.Question> questions(Store s, User u, boolean reg) {
        List<Store.Question> list = new ArrayList<>();
        for (Store.Question q : s.questions) {
            if ((q.sex == 0 || q.sex == u.sex) && (q.reg || !reg)) list.add(q);
        }
        return list;
    }

    /** True when the registration asks this user questions that the user has not answered yet. */
    static boolean asksAtRegistration(Store s, User u) {
        return !s.answers.containsKey(u.id) && !questions(s, u, true).isEmpty();
    }

    static Map<String, Object> listQuestions(Req r, boolean reg) {
        User u = r.caller();
        List<Store.Question> asked = questions(r.store, u, reg);
        if (asked.isEmpty()) return reply(NO_QUESTIONS, "暂无测试题");
        r.store.askedQuestions.put(u.id, asked);
        List<Object> list = new ArrayList<>();
        for (Store.Question q : asked) {
            List<Object> options = new ArrayList<>();
            for (Map.Entry<String, String> o : q.options.entrySet()) {
                Map<String, Object> option = new LinkedHashMap<>();
                option.put("id", Integer.parseInt(o.getKey()));
                option.put("pdesc", o.getValue());
                option.put("select_type", q.select_type);
                option.put("is_default", 0);
                option.put("special_ids", o.getKey());
                options.add(option);
            }
            Map<String, Object> question = new LinkedHashMap<>();
            question.put("id", q.id);
            question.put("pdesc", q.pdesc);
            question.put("answer", options);
            list.add(question);
        }
        Map<String, Object> m = reply(1, "");
        m.put("list", list);
        return m;
    }

    static Map<String, Object> questionNum(Req r) {
        int num = questions(r.store, r.caller(), false).size();
        if (num == 0) return reply(NO_QUESTIONS, "暂无测试题");
        return reply(1, "", java.util.Collections.singletonMap("num", String.valueOf(num)));
    }

    /** Every question last listed to the caller needs one of its options among special_ids. */
    static Map<String, Object> submitAnswers(Req r) {
        User u = r.caller();
        List<Store.Question> asked = r.store.askedQuestions.get(u.id);
        if (asked == null) throw new ApiError(Endpoints.BAD_PARAM, "请先获取题目");
        List<String> ids = new ArrayList<>(Arrays.asList(r.str("special_ids").split(",")));
        ids.removeIf(String::isEmpty);
        for (int i = 0; i < asked.size(); i++) {
            if (java.util.Collections.disjoint(asked.get(i).options.keySet(), ids)) {
                throw new ApiError(Endpoints.BAD_PARAM, "第" + (i + 1) + "题还没有作答");
            }
        }
        for (String id : ids) {
            boolean known = false;
            for (Store.Question q : asked) known |= q.options.containsKey(id);
            if (!known) throw new ApiError(Endpoints.BAD_PARAM, "选项不存在");
        }
        r.store.answers.put(u.id, ids);
        return reply(3, "提交成功");
    }
}
