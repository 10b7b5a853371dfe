// { "framework": "Vue" }
// teacher_page bundle 1.0.1, served by the replacement API server as an update of the built-in 1.0.0.
new Vue({ el: "#root", data: { page: "teacher_page", version: "1.0.1" }, render: function (h) { return h("div", { attrs: { id: this.page } }); } });
