// { "framework": "Vue" }
// Built-in discover_page bundle 1.0.0: the page root; its content comes from the native modules and components.
new Vue({ el: "#root", data: { page: "discover_page" }, render: function (h) { return h("div", { attrs: { id: this.page } }); } });
