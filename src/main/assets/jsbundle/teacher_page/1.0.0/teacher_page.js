// { "framework": "Vue" }
// Built-in teacher_page bundle 1.0.0: the page root; its content comes from the native modules and components.
new Vue({ el: "#root", data: { page: "teacher_page" }, render: function (h) { return h("div", { attrs: { id: this.page } }); } });
