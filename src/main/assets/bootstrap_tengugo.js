// Flashcard tabs: show_tab(name) activates the tab "<name>-label" and its pane "<name>-tab".
function show_tab(name) {
    var label = document.getElementById(name + '-label');
    var pane = document.getElementById(name + '-tab');
    if (!label || !pane) return;
    var i;
    var labels = label.parentNode.children;
    for (i = 0; i < labels.length; i++) labels[i].classList.remove('active');
    var panes = pane.parentNode.children;
    for (i = 0; i < panes.length; i++) panes[i].classList.remove('active');
    label.classList.add('active');
    pane.classList.add('active');
}
