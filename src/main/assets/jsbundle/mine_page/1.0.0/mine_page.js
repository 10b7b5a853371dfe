// { "framework": "Vue" }
// Built-in mine_page bundle 1.0.0: the page root; its content comes from the native modules and components.
new Vue({ el: "#root", data: { page: "mine_page" }, render: function (h) { return h("div", { attrs: { id: this.page } }); } });
